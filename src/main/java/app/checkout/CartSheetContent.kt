/*
 * Builds the cart bottom sheet from state holders that the caller owns and passes in. Of these,
 * the composable writes only confirmClearState itself; every cart change goes through
 * cartViewModel calls. The header has two modes chosen by confirmClearState: a normal title with
 * an optional "Remove all" action, or a confirmation prompt with Keep and Remove. The body
 * switches on whether itemsState is empty: either an empty-cart prompt or a scrolling list with a
 * checkout bar pinned below it. Every tap handler fires a VIRTUAL_KEY haptic before doing its
 * work.
 */
package app.checkout

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cart.CartViewModel
import app.cart.CouponRepository
import app.cart.model.CartItem
import app.cart.model.CartSummary
import app.cart.model.Coupon
import app.search.Product
import app.search.Store
import app.search.SuggestionRow
import app.search.submitSearch
import app.ui.components.BillSummary
import app.ui.components.CartDeliveryBanner
import app.ui.components.CartItemList
import app.ui.components.CartToastHost
import app.ui.components.CheckoutBar
import app.ui.components.CouponSection
import app.ui.components.bounceClick
import app.ui.theme.AppColors

/** Content of the cart bottom sheet: header, items, coupons, bill and checkout bar. */
@Composable
fun ColumnScope.CartSheetContent(
    cartState: MutableState<CartSummary>,
    view: View,
    onCheckout: () -> Unit,
    cartViewModel: CartViewModel,
    onDismiss: () -> Unit,
    confirmClearState: MutableState<Boolean>,
    itemsState: MutableState<List<CartItem>>,
    couponState: MutableState<Coupon?>,
) {
    // The outer Box exists so CartToastHost, emitted after the Column, is drawn on top of the
    // sheet instead of being laid out below it.
    Box(Modifier.fillMaxWidth()) {
        // fillMaxHeight(0.92f) takes 92% of the incoming maximum height; with an 800dp limit the
        // sheet is 736dp tall.
        Column(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.92f)
                .background(AppColors.Surface)
        ) {
            // The title Text has weight(1f), so it takes all the spare width and pushes the action
            // buttons and close button to the right edge.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title turns into the question while a clear is pending, so the same row
                // serves as the confirmation dialog.
                Text(
                    if (confirmClearState.value) "Remove all items?" else "Your Cart",
                    Modifier.weight(1f),
                    color = AppColors.TextPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The confirm branch is tested before the item-count branch, so Keep and Remove
                // stay visible even if the list empties while the flag is set.
                if (confirmClearState.value) {
                    // Keep only lowers the flag; the cart is not touched.
                    Text(
                        "Keep",
                        Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .clickable { confirmClearState.value = false }
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        color = AppColors.TextSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        "Remove",
                        Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(AppColors.Danger)
                            .clickable {
                                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                // clearCart runs first and the flag is reset right after, in the
                                // same click. This way the header always leaves confirm mode,
                                // whatever clearCart does to itemsState.
                                cartViewModel.clearCart()
                                confirmClearState.value = false
                            }
                            .padding(horizontal = 14.dp, vertical = 8.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // The 10dp spacer separates the Remove button from the close button; the
                    // normal branch uses 8dp instead.
                    Spacer(Modifier.width(10.dp))
                } else if (itemsState.value.isNotEmpty()) {
                    // "Remove all" is offered only when there are items. Tapping it just arms the
                    // confirmation by setting the flag; nothing is removed until Remove is
                    // pressed.
                    Row(
                        Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .clickable {
                                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                confirmClearState.value = true
                            }
                            .padding(horizontal = 10.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            Icons.Filled.Delete,
                            null,
                            Modifier.size(18.dp),
                            tint = AppColors.Danger,
                        )
                        Text(
                            "Remove all",
                            color = AppColors.Danger,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                }
                // The close button is rendered in both header modes and calls onDismiss without
                // changing confirmClearState.
                Box(
                    Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(AppColors.SurfaceVariant)
                        .border(1.dp, AppColors.Divider, CircleShape)
                        .clickable {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                            onDismiss()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Default.Close,
                        "Close",
                        Modifier.size(18.dp),
                        tint = AppColors.TextMuted,
                    )
                }
            }

            // A 1dp full-width divider separates the header from the body in both the empty and
            // the filled layout.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.Divider)
            )

            // When the list is empty, no CheckoutBar, coupon or bill section is composed, so
            // checkout cannot be started from this state.
            if (itemsState.value.isEmpty()) {
                // fillMaxSize fills the rest of the sheet's height, so the centred prompt sits in
                // the middle of the remaining space below the divider.
                Box(
                    Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(
                            Icons.Outlined.ShoppingCart,
                            "Empty cart",
                            Modifier.size(56.dp),
                            tint = AppColors.IconMuted,
                        )
                        Text(
                            "Your cart is empty",
                            color = AppColors.TextPrimary,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Text(
                            "Explore fresh groceries delivered in 8 mins.",
                            color = AppColors.TextMuted,
                            fontSize = 14.sp,
                        )
                        Spacer(Modifier.height(6.dp))
                        // Start shopping uses bounceClick instead of clickable but does the same
                        // thing as the close button: haptic feedback, then onDismiss.
                        Box(
                            Modifier
                                .height(46.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .background(AppColors.Brand)
                                .bounceClick(0.95f) {
                                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                    onDismiss()
                                }
                                .padding(horizontal = 28.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                "Start shopping",
                                color = Color.White,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                }
            } else {
                // weight(1f) gives the scrolling area only the height left after the header, the
                // divider and CheckoutBar. This keeps the bar fixed at the bottom while the
                // content above it scrolls.
                Box(Modifier.weight(1f)) {
                    Column(
                        Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp),
                    ) {
                        // The delivery banner, the bill and the checkout bar all read the same
                        // cartState value, so they recompose together whenever that holder
                        // changes.
                        CartDeliveryBanner(cartState.value)
                        // Quantity changes are forwarded to cartViewModel.increase and decrease;
                        // this composable does not change itemsState itself.
                        CartItemList(
                            itemsState.value,
                            { item -> cartViewModel.increase(item) },
                            { item -> cartViewModel.decrease(item) },
                        )
                        // collectAsState on the repository's StateFlow subscribes to the coupon
                        // list, so the section appears or disappears as that list changes.
                        val availableCoupons = CouponRepository.availableCoupons.collectAsState()
                        // The section also shows when a coupon is already applied, even if no
                        // coupons are available, so the applied coupon can still be removed.
                        if (availableCoupons.value.isNotEmpty() || couponState.value != null) {
                            CouponSection(
                                couponState.value,
                                cartState.value.subtotal,
                                {
                                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                    // The list and subtotal are read when the tap happens, not
                                    // when the lambda was created, so the view model gets the
                                    // latest offers and amount.
                                    cartViewModel.applyBestCoupon(availableCoupons.value, cartState.value.subtotal)
                                },
                                {
                                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                    // Removing goes only through the view model; couponState is
                                    // not cleared here, so the UI updates only through that
                                    // holder.
                                    cartViewModel.removeCoupon()
                                },
                            )
                        }
                        // The bill comes after the coupons, so an applied discount appears above
                        // the totals it affects.
                        BillSummary(cartState.value)
                        // The trailing 10dp spacer adds room after the bill at the end of the
                        // scrolled content.
                        Spacer(Modifier.height(10.dp))
                    }
                }
                // CheckoutBar is a sibling of the weighted Box, not inside the scroll Column,
                // which is why it stays visible.
                CheckoutBar(cartState.value) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    // The haptic fires before the guard, so a tap always gives feedback.
                    // onCheckout runs only when subtotal is above zero; with a subtotal of 0.0 the
                    // tap does nothing else.
                    if (cartState.value.subtotal > 0.0) onCheckout()
                }
            }
        }
        // inSheet = true is passed so the toast host can place its toasts for display inside this
        // sheet.
        CartToastHost(inSheet = true)
    }
}
