/*
 * Click handler that, when pinning is enabled, turns the current form fields and map center into
 * an OrderLocation. It saves that with LocationStore, then passes it to onSaved.
 */
package app.address

import android.view.View
import androidx.compose.runtime.MutableState
import app.location.LocationStore
import app.model.OrderLocation
import org.osmdroid.util.GeoPoint
import java.util.UUID

internal class PinSaver(
    private val pinEnabled: Boolean,
    view: View,
    private val pinnedOrder: OrderLocation?,
    private val onSaved: (OrderLocation) -> Unit,
    private val pinIdState: MutableState<String>,
    private val labelState: MutableState<String>,
    private val addressState: MutableState<String>,
    private val nameState: MutableState<String>,
    private val centerState: MutableState<GeoPoint>,
) : () -> Unit {

    override fun invoke() {
        if (!pinEnabled) return

        // Reuse the existing location id only when the pinned order is still the selected one.
        val id = pinnedOrder
            ?.takeIf { it.id == pinIdState.value }
            ?.let { it.locId ?: UUID.randomUUID().toString() }
            ?: UUID.randomUUID().toString()

        // Example: with pinnedOrder.id "A" and pinIdState "B", a fresh UUID is used, yet order id
        // "B" is stored; with both "A" and a null locId, a fresh UUID is used as well.
        val orderId = pinIdState.value
        // Blank or whitespace-only labels fall back to the fixed text; others are kept untrimmed.
        val label = labelState.value.ifBlank { "Pinned location" }
        // Trimmed, and an empty result is stored as null.
        val line = addressState.value.trim().ifBlank { null }
        val customerName = nameState.value.trim().ifBlank { null }

        val loc = OrderLocation(
            locId = id,
            id = orderId,
            label = label,
            address = line,
            customerName = customerName,
            lat = centerState.value.latitude,
            lng = centerState.value.longitude,
        )

        LocationStore.save(loc)
        onSaved(loc)
    }
}
