/*
 * Three tap actions that each give a CLOCK_TICK haptic on the view first: StateAction negates a
 * Boolean state, SectionAction selects the section's category on the catalog model, and
 * EntryAction passes its entry to onAction.
 */
package app.actions

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState
import app.catalog.CatalogViewModel
import app.catalog.Section

/** A switch's tap (kind 26: search's History/Categories): a light haptic tick, then the flag flips. */
class StateAction(private val view: View, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The flip reads the current value, so each tap toggles it: false, true, false over two
        // taps.
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        (state as MutableState<Boolean>).value = !state.value
    }
}

/** A section's "See all" (kind 11): a light haptic tick, then the section's category on the feed. */
class SectionAction(private val view: View, private val viewModel: CatalogViewModel, private val section: Section, private val kind: Int) : () -> Unit {
    override fun invoke() {
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        viewModel.selectCategory(section.categoryId)
    }
}

/** A list entry's action (kind 4: ADD): a light haptic tick, then onAction gets the entry. */
class EntryAction(private val view: View, private val onAction: Function1<*, *>, private val entry: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Whatever onAction returns is discarded.
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        (onAction as (Any?) -> Any?).invoke(entry)
    }
}
