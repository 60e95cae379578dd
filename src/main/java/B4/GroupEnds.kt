package B4

import L.q
import androidx.compose.runtime.Composer

/** Ends three groups in a row; true ends a node. */
object GroupEnds {
    @JvmStatic fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        composer.q(first)
        composer.q(second)
        composer.q(third)
    }
}
