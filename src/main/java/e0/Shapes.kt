// Short names for Compose graphics shapes: Shape with createOutline as g, and Outline.
package e0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

typealias O_2 = Outline
typealias N_2 = Outline.Rounded

interface W_2 : Shape {
    fun g(size: Long, layoutDirection: LayoutDirection, density: Density): Outline

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        g(B5.v_2.a(size.width, size.height), layoutDirection, density)
}
