// Short names for Compose's vector icons: the ImageVector builder and the default fill type.
package k0

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** ImageVector.Builder: the defaults mask (96) leaves the tint and its blend mode at their defaults. */
class e(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    tint: Long, blendMode: Int, autoMirror: Boolean, defaults: Int,
) {
    /**
     * Width and height become dp; tint, blendMode and defaults don't reach the builder, so it
     * keeps its default tint.
     */
    private val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    /** build */
    fun b(): ImageVector = builder.build()

    companion object {
        /** addPath with a fill: nodes are PathNodes. */
        @JvmStatic fun a(builder: e, nodes: List<*>, fillType: Int, fill: e0.Y_2) {
            // Each node is cast to PathNode, so any other element throws ClassCastException;
            // fillType 1 gives EvenOdd and every other value NonZero.
            builder.builder.addPath(
                nodes.map { it as PathNode },
                if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero,
                fill = fill.brush,
            )
        }
    }
}

/** The default fill type, NonZero. */
object G {
    /**
     * 0 takes e.a's NonZero branch; only 1 selects EvenOdd.
     */
    @JvmField val a: Int = 0
}
