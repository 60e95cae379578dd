package app.address

import androidx.compose.runtime.Composer

/** The address pages, callable with an explicit composer from the low-level files. */
object Dialogs {
    /** Declared for the home screen's address list page; the address issue fills it. */
    @JvmStatic
    fun ActionDialog(onDismiss: () -> Unit, onNewAddress: () -> Unit, onPick: (Any?) -> Unit, composer: Composer, changed: Int) {
    }
}
