// Readable names for building an ImageVector as the grocery files call it.
package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias PathMove = PathNode.MoveTo
typealias PathRelativeMove = PathNode.RelativeMoveTo
typealias PathRelativeArc = PathNode.RelativeArcTo

/** ImageVector.Builder with sizes in dp. */
class VectorBuilder(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, autoMirror: Boolean) {
    private val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun build() = builder.build()

    companion object {
        /** Adds a path of nodes filled with fill; fillType 1 is even-odd, else non-zero. */
        @Suppress("UNCHECKED_CAST")
        fun addPath(builder: VectorBuilder, nodes: List<*>, fillType: Int, fill: Brush) {
            builder.builder.addPath(nodes as List<PathNode>, if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero, fill = fill)
        }
    }
}
