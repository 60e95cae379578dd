/*
 * Bundles composer steps for moving to the next group and for writing a node's key hash.
 */
package runtime

import androidx.compose.runtime.Composer

/** Outlined composer steps the low-level files share. */
object ComposeHelpers {
    /** Ends the current group, starts the next replace group and reads its remembered value. */
    @JvmStatic fun nextRememberedValue(key: Int, composer: Composer, isNode: Boolean): Any? {
        // Closing first makes the new group a sibling of the old one, not its child.
        endGroup(composer, isNode)
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** Ends the node group when isNode, else the replace group. */
    @JvmStatic fun endGroup(composer: Composer, isNode: Boolean) = if (isNode) composer.endNode() else composer.endReplaceGroup()

    /** Sets the node's composite key hash through the setter. */
    @JvmStatic fun applyCompositeKeyHash(hash: Int, composer: Composer, key: Int, setter: Function2<*, *, *>) {
        // apply runs on every call, unlike NodeUpdate.set, which skips unchanged values.
        composer.updateRememberedValue(key)
        @Suppress("UNCHECKED_CAST")
        composer.apply(hash, setter as Any?.(Int) -> Unit)
    }
}
