/*
 * Thin Compose entry points for the order UI: one forwards to StatusProgress, one derives a status
 * header's flags from an order, and one draws an icon box when handed a composer directly.
 */
package app.order.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import model.Order
import model.OrderStatus

// The order widgets the restart lambdas (ValueLambda, IndexedContentLambda, BrushLambda) call.

/** StatusProgress under the name ValueLambda restarts. */
@Composable
fun StatusValue(status: OrderStatus, progress: Double, startDelay: Int) = StatusProgress(status, progress, startDelay)

/** An order's status section, its header as the order page shows it. */
@Composable
fun OrderSection(order: Order) {
    // The third flag stays true while the cancel countdown has seconds left, and each tick
    // recomposes this section.
    StatusHeader(order.status, order.isPickingUp(), rememberCancelSecondsLeft(order) > 0, !order.addWindowClosed(), order.cancellationReason())
}

/** An icon in a round box size dp across; Java calls it with its composer. */
fun BrushBox(icon: ImageVector, size: Float, modifier: Modifier, composer: Composer, changed: Int) {
    // The composable lambda is cast to (Composer, Int) -> Unit and called with the caller's
    // composer and changed bits, so it runs inside the caller's composition. The icon is half the
    // box, so size 48 gives a 24 dp icon.
    val content: @Composable () -> Unit = {
        Box(modifier.size(size.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.1f)), contentAlignment = Alignment.Center) {
            Icon(icon, null, Modifier.size((size / 2).dp), tint = Color.White)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
