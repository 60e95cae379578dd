/*
 * Runs a tap as a haptic tick, a category write, then onClick. The category is set first, so
 * whatever onClick shows already sees the entry's category in searchStore.
 */
package app.order.ui

import android.view.HapticFeedbackConstants
import android.view.View
import app.model.OrderEntry
import app.navigation.Navigator

/** A list entry's tap: a light haptic tick, the entry's category on the feed, then onClick. */
class EntryClickAction(private val view: View, private val navigator: Navigator, private val entry: OrderEntry, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        navigator.searchStore.value = entry.category
        onClick()
    }
}
