package D0

import androidx.compose.ui.semantics.contentDescription

/** Short names for the semantics receiver and its contentDescription setter. */
typealias i_2 = androidx.compose.ui.semantics.SemanticsPropertyReceiver

object s_2 {
    @JvmStatic fun d(receiver: i_2, description: String) {
        receiver.contentDescription = description
    }
}
