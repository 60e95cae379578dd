/*
 * Reads the signed-in user's uid from AuthRepository's current state.
 */
package app.auth

/** The signed-in user. */
object UserSession {
    fun currentUid(): String? = AuthRepository.usedFlow.value?.uid
}
