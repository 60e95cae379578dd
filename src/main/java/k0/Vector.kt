// Short names for building an ImageVector: the builder (e), its addPath (e.a) and build (b()), and path nodes.
package k0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias n_2 = PathNode.MoveTo
typealias u_2 = PathNode.RelativeLineTo

object j_2 {
    @JvmField val c = PathNode.Close
}

object G {
    val a = PathFillType.NonZero
}

/** ImageVector.Builder(name, width, height, viewport width, viewport height, tint, blend mode, autoMirror, default mask). */
class e(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, defaults: Int) {
    private val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun b(): ImageVector = builder.build()

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun a(builder: e, nodes: List<Any>, fillType: Int, fill: Brush) {
            builder.builder.addPath(nodes as List<PathNode>, if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero, fill = fill)
        }
    }
}
