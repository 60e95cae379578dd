package app.auth

/** The signed-in user (the sign-in issue fills it). */
object UserSession {
    var uid: String? = null

    fun currentUid(): String? = uid
}
