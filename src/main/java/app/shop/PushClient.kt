package app.shop

import android.content.SharedPreferences
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

// Sends order-change notifications to the shop's push endpoint.
object PushClient {
    /**
     * SupervisorJob keeps one failed push from cancelling the scope for later ones; IO suits the
     * blocking socket calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var cachedPair: Pair<String, String>? = null
    private var prefs: SharedPreferences? = null
    @Volatile
    private var initialized = false

    // POSTs the JSON body to the push endpoint; fails on any non-2xx answer.
    private fun sendPush(path: String, body: JSONObject) {
        val connection = URL(app.setup.Endpoints.shop + "/api/push/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.connectTimeout = 10000
        connection.readTimeout = 20000
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        try {
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            // Reading the code is what sends the request and waits for the answer, so it comes
            // after the body is written.
            val responseCode = connection.responseCode
            if (responseCode !in 200..299) {
                throw IllegalStateException("$path answered $responseCode")
            }
        } finally {
            // Runs on error and non-2xx answers as well.
            connection.disconnect()
        }
    }

    fun pushOrderUpdate(orderId: String) {
        // Returns at once; the caller never learns whether the push went through, and a failed
        // one is dropped.
        scope.launch {
            runCatching { sendPush(orderId, JSONObject()) }
        }
    }
}
