/*
 * One callback class serving many state updates: kind picks how the incoming value is converted
 * before it is written to the target. Kind 1 writes nothing and instead returns a new I.StateReset
 * on the same target; every other kind returns Unit.
 */
package app.address

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import app.shop.Place
import app.model.Selection

// Shared state callback; kind selects how the incoming value is stored.
internal class StateSetter(
    target: MutableState<*>,
    private val kind: Int,
) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    private val target = target as MutableState<Any?>

    constructor(view: View, target: MutableState<*>, kind: Int) : this(target, kind)

    override fun invoke(value: Any?): Any {
        when (kind) {
            // Example: a 100-character string is cut to its first 80.
            0 -> target.value = (value as String).take(80)
            1 -> return I.StateReset(target, 4)
            2, 3, 4, 5, 6, 8, 10, 11, 13, 16, 17, 18 -> target.value = value
            // The incoming value is ignored.
            7 -> target.value = false
            9 -> target.value = (value as FocusState).isFocused
            // The node's height in px, at least 1.
            12 -> target.value = maxOf((value as LayoutCoordinates).size.height.toFloat(), 1.0f)
            14 -> target.value = (value as Selection).value
            // Stores the node's top-left corner in root coordinates.
            15 -> target.value = (value as LayoutCoordinates).localToRoot(Offset.Zero)
            else -> {
                // Any kind not listed, such as 19 or a negative one, lands here and needs a Place;
                // locateOnOpen keeps its false default.
                val place = value as Place
                target.value = PinStart(
                    lat = place.lat,
                    lng = place.lng,
                    line = place.address,
                    isNew = true,
                )
            }
        }
        return Unit
    }
}
