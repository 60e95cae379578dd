package bootstrap

import android.content.Context
import com.google.firebase.FirebaseApp

/** Starts Firebase once for the app's context. */
object FirebaseBootstrap {
    var context: Context? = null

    @JvmStatic fun getInstance() = this

    fun ensureInitialized() {
        FirebaseApp.initializeApp(context)
    }

    /** The Firebase project this build talks to. */
    @JvmStatic fun projectId(): String = "dashit"
}
