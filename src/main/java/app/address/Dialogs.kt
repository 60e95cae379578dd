/*
 * Exposes the address search page as a static call that runs it with a caller-supplied composer
 * and change flags.
 */
package app.address

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The address pages, callable with an explicit composer from the low-level files. */
object Dialogs {
    /** The address search page: onNewAddress is the current-location row, onPick gets the place picked. */
    @JvmStatic
    fun ActionDialog(onDismiss: () -> Unit, onNewAddress: () -> Unit, onPick: (Any?) -> Unit, composer: Composer, changed: Int) {
        // onNewAddress becomes the page's current-location callback.
        val content: @Composable () -> Unit = { AddressSearchPage(onDismiss, onNewAddress, onPick) }
        // The cast lets the composable lambda be invoked directly with composer and changed.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
