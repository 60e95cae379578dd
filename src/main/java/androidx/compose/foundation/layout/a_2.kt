// Short names for foundation layout's modifiers, as the low-level files call them (default masks dropped).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    /** fillMaxSize(), as the shared modifier. */
    @JvmField val c: Modifier = Modifier.fillMaxSize()
    @JvmStatic fun f(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)
    @JvmStatic fun g(modifier: Modifier) = modifier.fillMaxWidth()
    @JvmStatic fun c(modifier: Modifier, ratio: Float) = modifier.aspectRatio(ratio)
    @JvmStatic fun d(modifier: Modifier, fraction: Float) = modifier.fillMaxHeight(fraction)
    @JvmStatic fun e() = Modifier.fillMaxSize()
    @JvmStatic fun h(modifier: Modifier, height: Float) = modifier.height(height.dp)
    @JvmStatic fun s(modifier: Modifier, size: Float) = modifier.size(size.dp)
    @JvmStatic fun s(modifier: Modifier, size: Int) = modifier.size(size.dp)
    @JvmStatic fun w(modifier: Modifier, width: Float) = modifier.width(width.dp)
    @JvmStatic fun w(modifier: Modifier, width: Int) = modifier.width(width.dp)
    @JvmStatic fun m(modifier: Modifier, all: Float) = modifier.padding(all.dp)
    @JvmStatic fun n(modifier: Modifier, horizontal: Float, vertical: Float) = modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun n(modifier: Modifier, horizontal: Int, vertical: Int) = modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun p(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) = modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
    /** padding(horizontal, vertical); bit 0 of mask leaves horizontal at 0, bit 1 vertical. */
    @JvmStatic fun o(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int) =
        modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)
    /** padding(start, top, end, bottom); bits 0-3 of mask leave the side at 0. */
    @JvmStatic fun q(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) = modifier.padding(
        if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp,
        if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp,
    )
}
