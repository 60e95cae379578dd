/*
 * Wraps SignInService calls and keeps the signed-in user in one StateFlow. Each call that signs
 * someone in passes the service's SignInUser through signedIn, which turns it into an AuthState
 * and publishes it before returning it; clearSession publishes null. Service failures from
 * call-wrapped methods come out as AuthException with the same message and no retry delay.
 * UserSession and CheckoutRepository read the flow's current value.
 */
package app.auth

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.AuthState
import signin.SignInFailure
import signin.SignInService
import signin.SignInUser

/** A refused sign-in call: the message to show and, when the service asks to wait, how many seconds. */
class AuthException(message: String?, val retryAfter: Number? = null) : Exception(message)

/** A code request's answer: the session to verify against and how long until a resend. */
data class SendResult(val success: Boolean, val sessionId: String?, val expiresInSeconds: Long)

/** Sign-in (Google or a phone code) and the signed-in user, over the sign-in service. */
object AuthRepository {
    /**
     * Seeded once from the service's user when the object is first used; null if nobody is signed
     * in then.
     */
    private val state = MutableStateFlow(SignInService.user?.toState())

    /** The signed-in user as it changes; null while signed out. */
    val usedFlow: StateFlow<AuthState?> = state

    /** The signed-in user's wallet (wallets/{uid}). */
    val walletId: String? get() = state.value?.uid

    private fun SignInUser.toState() = AuthState(uid, phone, name)

    /**
     * Inline, so block may suspend when it is called from the suspend functions below.
     */
    private inline fun <T> call(block: () -> T): T =
        try {
            block()
        } catch (e: SignInFailure) {
            // retryAfter stays null for every failure converted here.
            throw AuthException(e.message)
        }

    /**
     * Publishes before returning, so collectors see the user by the time the caller gets it.
     */
    private fun signedIn(user: SignInUser): AuthState = user.toState().also { state.value = it }

    /** Sends a sign-in code to the number (10 digits, without +91). */
    suspend fun sendCode(phone: String): SendResult =
        call { SendResult(true, SignInService.sendCode("+91$phone"), SignInService.resendAfterSeconds) }

    /** Sends a code to verify the number of a user signed in with Google. */
    suspend fun verifyCode(phone: String): SendResult = sendCode(phone)

    /** The signed-in account, once its number needs no code. */
    suspend fun lookupAccount(phone: String): Any? =
        SignInService.user?.let(::signedIn) ?: throw AuthException("No account for this number")

    /** Checks a code: the number signs in. */
    suspend fun validateField(phone: String, sessionId: String, code: String): Any? =
        call { signedIn(SignInService.verifyCode(sessionId, code)) }

    /** Checks a code: the number is added to the user signed in with Google. */
    suspend fun validateFormField(phone: String, sessionId: String, code: String): Any? =
        validateField(phone, sessionId, code)

    /** Google sign-in. */
    suspend fun loadUser(context: Context): Any? = call { signedIn(SignInService.signInWithGoogle()) }

    /** Saves the signed-in user's name. */
    suspend fun submit(name: String) {
        // The saved user replaces the published one, so the new name reaches every reader of the
        // flow.
        call { signedIn(SignInService.saveName(name)) }
    }

    /** Whether phone-code sign-in is on. */
    suspend fun fetchConsentFlag(): Boolean = SignInService.phoneSignInAvailable

    /** Signs out. */
    suspend fun clearSession(context: Context) {
        SignInService.signOut()
        // Cleared only after signOut returns; if signOut throws, the old user stays published.
        state.value = null
    }
}
