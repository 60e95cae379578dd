/*
 * Supplies a Shape whose outline is always the stored rect, with the same corner radius on all
 * four corners. The radius is the size field, used for both axes. The draw size, the layout
 * direction and the density passed in are all ignored, so both the rect and the radius are used as
 * raw values.
 */
package app.home

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class RoundedRectShape(
    @JvmField val cornerRadii: Rect,
    @JvmField val size: Float,
) : Shape {
    /**
     * Inside this method, size alone means the parameter; this.size is the stored radius.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // The outline is the stored rect, whatever size the shape is drawn at
        val corner = CornerRadius(this.size, this.size)
        // Splitting corner into x and y and rebuilding it gives the same radius. For example, size
        // 12f gives 12 by 12 on every corner.
        val cornerRadiusX = corner.x
        val cornerRadiusY = corner.y
        val radius = CornerRadius(cornerRadiusX, cornerRadiusY)
        return Outline.Rounded(
            RoundRect(
                cornerRadii.left,
                cornerRadii.top,
                cornerRadii.right,
                cornerRadii.bottom,
                radius,
                radius,
                radius,
                radius,
            ),
        )
    }
}
