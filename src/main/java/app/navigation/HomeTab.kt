/*
 * Lists the home tabs and holds the two flows that back navigation resets. The fields are
 * @JvmField, so other code reads them directly as fields.
 */
package app.navigation

enum class HomeTab { HOME, ORDERS, CATALOG }

/** What back resets: messages holds the chosen filter (null is the default feed), searchStore the chosen category ("" is All). */
open class Navigator {
    @JvmField val messages = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)
    @JvmField val searchStore = kotlinx.coroutines.flow.MutableStateFlow("")
}
