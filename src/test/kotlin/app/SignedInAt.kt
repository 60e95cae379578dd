package app

import android.os.Bundle
import androidx.activity.ComponentActivity
import app.auth.UserSession
import app.model.OrderLocation
import app.store.AddressStore
import org.robolectric.Robolectric

/**
 * For runs on the device runner until sign-in and the address picker are there:
 * `-Drunner.activity=app.SignedInAt -Drun.uid=UID -Drun.at=LAT,LNG` starts MainActivity with that
 * user signed in and that current address.
 */
class SignedInAt : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserSession.uid = System.getProperty("run.uid")
        System.getProperty("run.at")?.split(",")?.let {
            AddressStore.state.value = OrderLocation(label = "Pinned location", lat = it[0].toDouble(), lng = it[1].toDouble())
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        content = main.content
        // Back goes to the app's own back handlers.
        backCallbacks.add(Pair({ true }, { main.pressBack() }))
    }
}
