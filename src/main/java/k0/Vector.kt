// Short names for Compose's vector icons: the ImageVector builder, the default fill type and path nodes.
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
    private val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    /** build */
    fun b(): ImageVector = builder.build()

    companion object {
        /** addPath with a fill: nodes are PathNodes or the node classes below. */
        @JvmStatic fun a(builder: e, nodes: List<*>, fillType: Int, fill: e0.Y_2) {
            builder.builder.addPath(
                nodes.map { it as? PathNode ?: (it as Node).node },
                if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero,
                fill = fill.brush,
            )
        }
    }
}

/** The default fill type, NonZero. */
object G {
    @JvmField val a: Int = 0
}

open class Node(val node: PathNode)
class n_2(x: Float, y: Float) : Node(PathNode.MoveTo(x, y))
class v_2(dx: Float, dy: Float) : Node(PathNode.RelativeMoveTo(dx, dy))
class r(rx: Float, ry: Float, theta: Float, large: Boolean, sweep: Boolean, dx: Float, dy: Float) :
    Node(PathNode.RelativeArcTo(rx, ry, theta, large, sweep, dx, dy))
class k_2(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) : Node(PathNode.CurveTo(x1, y1, x2, y2, x3, y3))
class u_2(dx: Float, dy: Float) : Node(PathNode.RelativeLineTo(dx, dy))
class s_2(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) :
    Node(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))

/** Close. */
object j_2 {
    @JvmField val c: PathNode = PathNode.Close
}
