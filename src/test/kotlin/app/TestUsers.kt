package app

import app.auth.AuthRepository
import app.auth.UserSession
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** Signs in through the app's phone sign-in, with the stand-in's code fixed; returns the user's id. */
fun signInTestUser(): String = runBlocking {
    System.setProperty("dashit.signin.code", "123456")
    val sent = AuthRepository.sendCode("9876543210")
    AuthRepository.validateField("9876543210", sent.sessionId!!, "123456")
    UserSession.currentUid()!!
}

fun signOutTestUser() = runBlocking { AuthRepository.clearSession(RuntimeEnvironment.getApplication()) }
