/*
 * Helpers for a signed-in user and a local HTTP server. signInTestUser runs the phone sign-in with
 * a fixed code. TestShop points the dashit.shop property at its server and records request paths
 * until it is closed.
 */
package app

import app.auth.AuthRepository
import app.auth.UserSession
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** Signs in through the app's phone sign-in, with the stand-in's code fixed; returns the user's id. */
fun signInTestUser(): String = runBlocking {
    System.setProperty("dashit.signin.code", "123456")
    val sent = AuthRepository.sendCode("9876543210")
    // The !! throws when sendCode returned no session id.
    AuthRepository.validateField("9876543210", sent.sessionId!!, "123456")
    UserSession.currentUid()!!
}

fun signOutTestUser() = runBlocking { AuthRepository.clearSession(RuntimeEnvironment.getApplication()) }

/** The shop's push endpoint on this machine (dashit.shop): answers status and keeps the paths posted to. */
class TestShop(status: Int = 200) : AutoCloseable {
    val posted = java.util.concurrent.LinkedBlockingQueue<String>()
    /**
     * Port 0 asks the system for a free port on the loopback address.
     */
    private val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
            // The path is recorded after close, so it shows up in posted only once its response
            // has been sent.
            posted.add(exchange.requestURI.path)
        }
        start()
    }

    init {
        System.setProperty("dashit.shop", "http://127.0.0.1:${server.address.port}")
    }

    override fun close() {
        System.clearProperty("dashit.shop")
        server.stop(0)
    }
}
