package runtime

import androidx.compose.runtime.Composer

/** Ends three groups in a row; true ends a node. */
object GroupEnds {
    @JvmStatic fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        if (first) composer.endNode() else composer.endReplaceGroup()
        if (second) composer.endNode() else composer.endReplaceGroup()
        if (third) composer.endNode() else composer.endReplaceGroup()
    }
}
