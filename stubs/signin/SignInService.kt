// Stand-in for the sign-in service behind app.auth.AuthRepository (Google sign-in and the phone-code
// backend; neither is served here). It issues a code for a number, checks it and keeps the signed-in
// user in memory. A run reads the issued code on standard error, or fixes it with -Ddashit.signin.code.
package signin

/** The service's answer when it refuses a call. */
class SignInFailure(message: String) : Exception(message)

/** A signed-in account: its id, verified number and name. */
data class SignInUser(val uid: String, val phone: String?, val name: String?)

object SignInService {
    /** Whether the phone-code sign-in is on. */
    @Volatile var phoneSignInAvailable = true

    /** The signed-in user, or null. */
    @Volatile var user: SignInUser? = null
        private set

    private class Session(val phone: String, val code: String)

    private val sessions = HashMap<String, Session>()
    private var nextSession = 0

    /** Seconds before a code may be sent again. */
    @Volatile var resendAfterSeconds = 30L

    /** Issues a 6-digit code for a "+91" number of 10 digits; answers the session id. */
    @Synchronized
    fun sendCode(phone: String): String {
        if (!phoneSignInAvailable) throw SignInFailure("Phone sign-in isn't available right now")
        if (!Regex("\\+91[0-9]{10}").matches(phone)) throw SignInFailure("Enter a valid 10-digit mobile number")
        val code = System.getProperty("dashit.signin.code") ?: (100000..999999).random().toString()
        val id = "session-${++nextSession}"
        sessions[id] = Session(phone, code)
        System.err.println("[sign-in stand-in] code for $phone: $code")
        return id
    }

    /** Checks the code of a session. The number signs in (or, with a user signed in, is added to that user). */
    @Synchronized
    fun verifyCode(sessionId: String, code: String): SignInUser {
        val session = sessions[sessionId] ?: throw SignInFailure("This code has expired. Ask for a new one.")
        if (session.code != code) throw SignInFailure("That code isn't right. Try again.")
        sessions.remove(sessionId)
        val signedIn = user?.copy(phone = session.phone) ?: SignInUser("user-" + session.phone.drop(3), session.phone, null)
        user = signedIn
        return signedIn
    }

    /** Google sign-in: this host has no Google account to offer. */
    fun signInWithGoogle(): SignInUser = throw SignInFailure("No Google account on this device")

    @Synchronized
    fun saveName(name: String): SignInUser {
        val signedIn = user ?: throw SignInFailure("Sign in first")
        return signedIn.copy(name = name).also { user = it }
    }

    @Synchronized
    fun signOut() {
        user = null
    }
}
