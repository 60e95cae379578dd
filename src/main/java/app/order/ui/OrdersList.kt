/*
 * Two screens built on the orders repository's flows. OrdersTabContent collects the order list and
 * keeps two pieces of local state. The first is the id of an opened order, which swaps the whole
 * tab for OrderTrackingScreen. The second is an order picked for reordering, which shows a
 * ChoiceLambda dialog whose confirm action runs DispatchLambda to fill the cart. ActiveOrderBanner
 * shows one order's status and minutes, animates each change, and opens the same tracking screen
 * in a full-width dialog.
 */
package app.order.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.home.asContent
import app.model.Selection
import app.orders.AppInitializer
import app.state.CartStore
import app.state.HomeViewModel
import model.Order
import theme.ColorPalette

/**
 * The Orders tab: the user's orders, newest first. Tapping one opens its page; a finished one can
 * be reordered (its items go into the cart, then the cart opens). With none, it offers the home feed's
 * "Shop by category" categories, each opening its page.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OrdersTabContent(orders: AppInitializer, cartStore: CartStore, onOpenCart: () -> Unit, onOpenCategory: (Any?) -> Unit) {
    val list by orders.orders.collectAsState()
    // While set, the tab shows only the tracking screen, and that screen's back callback clears
    // it. Reorder state is kept meanwhile because both remembers come before the early return.
    var openId by remember { mutableStateOf<String?>(null) }
    var reorder by remember { mutableStateOf<Order?>(null) }
    val view = LocalView.current
    openId?.let { id ->
        val products = HomeViewModel.shared?.products?.collectAsState()?.value.orEmpty()
        OrderTrackingScreen(id, products, { openId = null })
        // Returning here skips the list and any reorder dialog while an order page is open.
        return
    }
    Column(Modifier.fillMaxSize().background(ColorPalette.background).statusBarsPadding()) {
        Text("Your orders", Modifier.padding(16.dp), Color.White, fontSize = 24.sp, fontWeight = FontWeight.ExtraBold)
        if (list.isEmpty()) {
            Text("No orders yet", Modifier.padding(16.dp), Color.White.copy(alpha = 0.6f), fontSize = 15.sp)
            // Only the first six categories are offered, and each chip hands Selection(name) to
            // onOpenCategory.
            val categories = HomeViewModel.shared?.categories?.collectAsState()?.value.orEmpty()
            FlowRow(Modifier.padding(horizontal = 16.dp), Arrangement.spacedBy(8.dp), Arrangement.spacedBy(8.dp)) {
                for (category in categories.take(6)) {
                    Text(
                        category.name,
                        Modifier.clip(CircleShape).background(ColorPalette.surface).clickable { onOpenCategory(Selection(category.name)) }
                            .padding(horizontal = 14.dp, vertical = 7.dp),
                        Color.White, fontSize = 13.sp,
                    )
                }
            }
        }
        // Also composed when the list is empty, where it has no rows; the 140 dp bottom padding
        // leaves room below the last card.
        LazyColumn(contentPadding = PaddingValues(16.dp, 0.dp, 16.dp, 140.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // LazyColumn requires its keys to be unique. Order ids are, because the repository
            // holds orders in a map keyed by id, and stable keys keep each row's state when orders
            // move.
            items(list, key = { it.id }) { order ->
                Column(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(ColorPalette.surface)
                        .clickable { openId = order.id }.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(statusIcon(order.status), null, Modifier.size(18.dp), tint = ColorPalette.accent)
                        Spacer(Modifier.width(8.dp))
                        // Shows only the first six characters of the id: a1b2c3d4 becomes Order
                        // #a1b2c3, and shorter ids show whole.
                        Text("Order #" + order.id.take(6), Modifier.weight(1f), Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                        Text(order.status.label(order.deliveryType), color = Color.White.copy(alpha = 0.7f), fontSize = 13.sp)
                    }
                    Text(order.items.joinToString { it.name }, color = Color.White.copy(alpha = 0.6f), fontSize = 12.5.sp, maxLines = 1)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A count of 1 reads 1 item and any other count adds s. The total is
                        // truncated, so 249.9 shows ₹249.
                        Text("${order.itemCount()} item${if (order.itemCount() == 1) "" else "s"} • ₹${order.total.toInt()}", Modifier.weight(1f), Color.White, fontSize = 13.sp)
                        // Reorder is offered only for orders in a final status.
                        if (order.status.isFinal()) {
                            Text(
                                "Reorder",
                                Modifier.clip(CircleShape).background(ColorPalette.primary).clickable { reorder = order }
                                    .padding(horizontal = 14.dp, vertical = 7.dp),
                                Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                }
            }
        }
    }
    // put fills the cart through DispatchLambda, and its callback clears reorder and opens the
    // cart; dismissing only clears reorder. Because of the cast, cartStore must be a
    // cart.CartStore at run time.
    reorder?.let { order ->
        val put = { DispatchLambda(view, cartStore as cart.CartStore, order, { reorder = null; onOpenCart() }).invoke() }
        asContent<@Composable () -> Unit>(ChoiceLambda(order, put, { reorder = null }, 0, 1))()
    }
}

/**
 * The home screen's active order: its status icon, status and, when known, the minutes to go, each changing in place.
 * A tap opens the order's page over the whole screen.
 */
@Composable
fun ActiveOrderBanner(order: Order, status: String) {
    var tracking by remember { mutableStateOf(false) }
    if (tracking) {
        // usePlatformDefaultWidth false lets the tracking screen use the full width. A dismiss
        // request and the screen's own back both set tracking to false.
        Dialog({ tracking = false }, DialogProperties(usePlatformDefaultWidth = false)) {
            OrderTrackingScreen(order.id, HomeViewModel.shared?.products?.collectAsState()?.value.orEmpty(), { tracking = false })
        }
    }
    Row(
        Modifier.fillMaxWidth().clip(CircleShape).background(ColorPalette.surface).clickable { tracking = true }
            .semantics(properties = asContent(app.signin.UiLambda(6, "Order", status))).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Each AnimatedContent animates from the old value to the new one when its target changes.
        // The content for the icon, the status and the minutes comes from StatusHolder's three
        // slots.
        AnimatedContent(statusIcon(order.status), label = "order_icon", content = asContent(StatusHolder.first))
        Row(Modifier.weight(1f)) {
            AnimatedContent(status, label = "order_status", content = asContent(StatusHolder.second))
        }
        // With no ETA, neither the minutes nor the min label is shown.
        order.etaMinutes?.let { eta ->
            AnimatedContent(eta, label = "order_eta", content = asContent(StatusHolder.third))
            Text("min", color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp)
        }
    }
}
