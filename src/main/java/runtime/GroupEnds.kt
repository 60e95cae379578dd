/*
 * Closes three nested composer groups, innermost first, each either a node or a replace group.
 */
package runtime

import androidx.compose.runtime.Composer

/** Ends three groups in a row; true ends a node. */
object GroupEnds {
    @JvmStatic fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        ComposeHelpers.endGroup(composer, first)
        ComposeHelpers.endGroup(composer, second)
        ComposeHelpers.endGroup(composer, third)
    }
}
