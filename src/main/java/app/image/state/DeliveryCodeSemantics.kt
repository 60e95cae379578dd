/*
 * Sets accessibility semantics for a delivery code, with the form picked by kind. Kind 0 exposes
 * the raw code and marks the node as a heading. Every other kind announces "Delivery code"
 * followed by the characters separated by spaces, so they are read one at a time.
 */
package app.image.state

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading

class DeliveryCodeSemantics(
    private val code: String,
    private val kind: Int
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(props: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> {
                props.contentDescription = code
                props.heading()
            }
            1 -> {
                // For the code "A7" this gives "Delivery code A 7".
                val announce =
                    "Delivery code " +
                            code.toList()
                                .joinToString(" ")

                props.contentDescription = announce
            }
            else -> {
                props.contentDescription =
                    "Delivery code " + code.toCharArray().joinToString(" ")
            }
        }
    }

}
