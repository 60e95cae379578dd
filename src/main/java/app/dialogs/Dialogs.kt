/*
 * Click handlers for home-screen sheets and dialogs, each a function object holding the states it
 * changes. One resets the free-delivery dialog, one hides one sheet and opens the next, and one
 * applies a department picked in search.
 */
package app.dialogs

import androidx.compose.runtime.MutableState
import app.address.PinStart
import app.state.HomeViewModel
import app.store.AddressStore

/** Closes the free-delivery dialog (the wallet sheet): no added amount, no news; kind is the caller's tag. */
class DialogDismiss(
    private val show: MutableState<Boolean>,
    private val unlocked: MutableState<Boolean>,
    private val step: MutableState<Int>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        show.value = false
        unlocked.value = false
        // The step returns to 0, so the dialog starts from its first step when it is shown again.
        step.value = 0
    }
}

/** Moves from one sheet to the next: kind 2 cart to checkout; 3 the location prompt to a located draft. */
class SheetSwitch(private val from: MutableState<Boolean>, private val to: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The source is hidden first. Kind 3 gets a PinStart that locates on open only when
        // AddressStore has no current address, and any other kind sets true.
        from.value = false
        (to as MutableState<Any?>).value = if (kind == 3) PinStart(locateOnOpen = AddressStore.current.value == null) else true
    }
}

/** A department picked in search (kind 11): the feed drops its filter and shows that category, and search closes. */
class SearchCallback(private val kind: Int, private val viewModel: HomeViewModel, private val searchOpen: MutableState<Boolean>) : (String) -> Unit {
    override fun invoke(term: String) {
        // Messages are cleared before the category changes, then search closes.
        viewModel.messages.value = null
        viewModel.selectCategory(term)
        searchOpen.value = false
    }
}
