// Readable names for the Compose runtime as the grocery files call it.
package runtime

import androidx.compose.runtime.Composer

typealias CompositionComposer = Composer
typealias StateHolder = androidx.compose.runtime.MutableState<catalog.SectionGroup?>

fun CompositionComposer.changedInt(value: Int) = changed(value)
fun CompositionComposer.changedBoolean(value: Boolean) = changed(value)
fun CompositionComposer.isSkipping() = skipping
/** Ends the node group when isNode, else the replace group. */
fun CompositionComposer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun CompositionComposer.currentLocalMap() = currentCompositionLocalMap

object ComposerConstants {
    val empty: Any get() = Composer.Empty
}

object NodeUpdate {
    /** Updater.set. */
    fun set(composer: Composer, setter: Function2<*, *, *>, value: Any?) = L.d_2.V(composer, setter, value)
}
