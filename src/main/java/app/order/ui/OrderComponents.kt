/*
 * Provides the order-screen easings and two Java-callable entry points, which wrap composables and
 * run them with the caller's Composer and change bits. ReorderSheetContent draws the reorder
 * sheet, animating its check once and building its summary text from the order.
 */
package app.order.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.asContent
import model.Order
import theme.ColorPalette

/** The order screens' shared parts. */
object OrderComponents {
    /** The order sheets' easing curve. */
    @JvmField val easing: Easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)

    /** The ease-out-quint curve the reveal dots fade in on. */
    @JvmField val EaseOutQuint: Easing = CubicBezierEasing(0.22f, 1f, 0.36f, 1f)

    /** An order looked back on (a check mark when delivered), its items and a Reorder button; Java calls it with its composer. */
    @JvmStatic
    fun ReorderSheet(order: Order, onReorder: () -> Any?, onDismiss: () -> Any?, composer: Composer, changed: Int) {
        // The content is a lambda so it can be recast below and invoked with the Java caller's
        // composer and changed.
        val content: @Composable () -> Unit = { ReorderSheetContent(order, onReorder, onDismiss) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** The cancel choices (components.CancelOrderDialog); Java calls it with its composer. */
    @JvmStatic
    fun ActionRow(onA: () -> Any?, onB: () -> Any?, onDismiss: () -> Any?, composer: Composer, changed: Int) {
        // The three callbacks reach the dialog only through wrapping lambdas that call them.
        val content: @Composable () -> Unit = { components.CancelOrderDialog({ onA() }, { onB() }, { onDismiss() }) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

@Composable
private fun ReorderSheetContent(order: Order, onReorder: () -> Any?, onDismiss: () -> Any?) {
    // remember keeps the progress across recompositions, and LaunchedEffect(Unit) animates it from
    // 0 to 1 over 600 ms only once.
    val check = remember { Animatable(0f) }
    LaunchedEffect(Unit) { check.animateTo(1f, tween(600)) }
    Column(
        Modifier.fillMaxWidth().padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Box(Modifier.size(56.dp).background(ColorPalette.successColor, CircleShape), contentAlignment = Alignment.Center) {
            // The progress goes in as a lambda rather than a value, so the renderer reads
            // check.value each time it calls it instead of a copy taken at composition.
            Canvas(Modifier.size(24.dp), onDraw = asContent<DrawScope.() -> Unit>(PulseAnimationRenderer({ check.value }, 2)))
        }
        // The status label depends on the delivery type and is lowercased: a label "Delivered"
        // gives "Order delivered".
        Text("Order " + order.status.label(order.deliveryType).lowercase(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // The id is cut to six characters and the total is truncated, not rounded. Id "a1b2c3d4",
        // 1 item and total 249.9 give "#a1b2c3 · 1 item · ₹249"; any other count takes "items".
        Text("#${order.id.take(6)} · ${order.itemCount()} item${if (order.itemCount() == 1) "" else "s"} · ₹${order.total.toInt()}", fontSize = 13.sp)
        order.items.forEach { Text("${it.name} ×${it.quantity}", fontSize = 14.sp) }
        // Reorder runs onReorder before onDismiss, so the reorder starts before the sheet is asked
        // to close. Not now only dismisses.
        Button({
            onReorder()
            onDismiss()
        }, Modifier.fillMaxWidth()) { Text("Reorder") }
        TextButton({ onDismiss() }) { Text("Not now") }
    }
}
