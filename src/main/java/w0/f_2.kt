package w0

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf

/** Short name for a modifier node's currentValueOf(local). */
object f_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun i(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<*>): Any? = node.currentValueOf(local as CompositionLocal<Any?>)
}
