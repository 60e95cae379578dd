/*
 * Suspend task that waits briefly, then reverse-geocodes one map point on the IO dispatcher,
 * writes the address line into the label state and clears the loading flag; a null result falls
 * back to a fixed label.
 */
package app.address

import android.content.Context
import androidx.compose.runtime.MutableState
import app.location.ReverseGeocode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.osmdroid.util.GeoPoint

internal class AddressLookupCoroutine(
    private val context: Context,
    private val point: GeoPoint,
    private val labelState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the coroutine during this 250 ms wait skips the lookup entirely.
        delay(250)

        val line = withContext(
            Dispatchers.IO,
            ReverseGeocode(context, point.latitude, point.longitude),
        )

        labelState.value = line ?: "Pinned location"
        loadingState.value = false
    }
}
