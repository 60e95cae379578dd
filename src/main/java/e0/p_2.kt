package e0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

/** Short name for Compose's Color packing: d turns an ARGB value into a packed Color. */
object p_2 {
    @JvmStatic fun d(argb: Long): Long = Color(argb).value.toLong()
    @JvmStatic fun h(): Path = Path()
    @JvmStatic fun v(): Long = Color.White.value.toLong()
    @JvmField val a: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape
}

/** Path's moveTo and lineTo, and the path itself as a. */
fun Path.e(x: Float, y: Float) = moveTo(x, y)
fun Path.d(x: Float, y: Float) = lineTo(x, y)
val Path.a: Path get() = this

typealias T_2 = androidx.compose.ui.graphics.GraphicsLayerScope

/** GraphicsLayerScope's translationX (s) and size (w), and a size's width (b). */
fun T_2.s(x: Float) {
    translationX = x
}
val T_2.w: androidx.compose.ui.geometry.Size get() = size
fun androidx.compose.ui.geometry.Size.b(): Float = width

/** Color.White under its short name. */
val Color.Companion.c: Color get() = White

/** Short names for Color's constants and copy. */
object v_2 {
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val c: Long = Color.White.value.toLong()
    @JvmStatic fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    @JvmField val f: Long = Color.Transparent.value.toLong()

    /** The Color a packed value holds. */
    operator fun invoke(packed: Long): Color = Color(packed.toULong())
}
