/*
 * Keeps the cart as a list of lines in a state flow and derives the bill from it. Every edit goes
 * through set, which stores the new list and recomputes the summary from those lines, the applied
 * coupon and the shop rules at that moment. Setting appliedCoupon directly, through value or h,
 * leaves summary as it was until refresh or another edit runs set. shared points at the app-wide
 * cart.CartStore instance.
 */
package app.state

import androidx.compose.runtime.mutableStateOf
import app.coupons.Coupon
import app.model.Product
import app.order.ui.BestCandidateLambda
import app.shop.ShopStore
import app.ui.components.CartToasts
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.CartTotals

/** One cart line. */
data class CartItem(val productId: String, val quantity: Int, val product: Product) {
    val imageUrl: String get() = product.imageUrl
    val name: String get() = product.name
    val unit: String get() = product.unit
    /**
     * A missing or unparseable price counts as 0, the same rule set uses for the subtotal.
     */
    val price: Double get() = product.price?.toDoubleOrNull() ?: 0.0
}

typealias CartSummary = CartTotals

/** The applied coupon; h sets it, as the Java files call it. */
@OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)
class CouponState : MutableStateFlow<Coupon?> by MutableStateFlow(null) {
    fun h(coupon: Coupon?) {
        // Only sets the coupon; the bill is not recomputed here.
        value = coupon
    }
}

/** The cart: its lines, the applied coupon and the bill, shared by the whole app (cart.CartStore). */
open class CartStore {
    /**
     * _items is written only in set, so items and summary always change together.
     */
    private val _items = MutableStateFlow<List<CartItem>>(emptyList())
    val items: StateFlow<List<CartItem>> = _items
    private val _summary = MutableStateFlow(CartSummary())
    val summary: StateFlow<CartSummary> = _summary
    @JvmField val appliedCoupon = CouponState()
    /**
     * The same object as appliedCoupon, so setting either one changes both.
     */
    @JvmField val selectedCoupon = appliedCoupon

    fun add(product: Product) = increment(product)

    fun increment(product: Product) {
        // Lines are matched by product id, so increment never gives one product two lines. A new
        // line starts at quantity 1.
        val line = _items.value.find { it.productId == product.id }
        set(if (line == null) _items.value + CartItem(product.id, 1, product)
            else _items.value.map { if (it.productId == product.id) it.copy(quantity = it.quantity + 1) else it })
    }

    /** Takes one off; the line goes at zero. */
    fun decrement(product: Product) = set(_items.value.mapNotNull {
        // Example: quantity 3 becomes 2. Quantity 1 returns null, and mapNotNull drops the line.
        // Other products pass through unchanged.
        if (it.productId != product.id) it else if (it.quantity > 1) it.copy(quantity = it.quantity - 1) else null
    })

    fun remove(product: Product) = set(_items.value.filter { it.productId != product.id })

    fun increase(item: CartItem) = increment(item.product)

    fun decrease(item: CartItem) = decrement(item.product)

    fun clearCart() = set(emptyList())

    fun setItems(items: List<CartItem>) = set(items)

    /** Applies the offered coupon that takes most off subtotal (BestCandidateLambda picks it). */
    fun applyBestCoupon(coupons: List<Coupon>, subtotal: Double) {
        // BestCandidateLambda gets a fresh state holding only the subtotal, the offered coupons
        // and this cart.
        BestCandidateLambda(null, mutableStateOf(CartTotals(subtotal)), mutableStateOf(coupons), this, 2).invoke()
        // A toast is shown only when a coupon is applied once the pick is done.
        appliedCoupon.value?.let { CartToasts.show("${it.code} applied") }
    }

    fun removeCoupon() {
        appliedCoupon.value = null
        // Recomputes the bill so the discount and any free delivery disappear with the coupon.
        refresh()
    }

    /** Works the bill out again, after the coupon or the shop rules changed. */
    fun refresh() = set(_items.value)

    private fun set(lines: List<CartItem>) {
        _items.value = lines
        val rules = ShopStore.shopState.value.rules
        // Example: lines priced "40" × 2 and "15.5" × 1 give a subtotal of 95.5.
        val subtotal = lines.sumOf { (it.product.price?.toDoubleOrNull() ?: 0.0) * it.quantity }
        val coupon = appliedCoupon.value
        val discount = coupon?.discountFor(subtotal) ?: 0.0
        // Delivery is free only when the coupon waives it and the subtotal reaches its
        // minimumTotal. Otherwise computeDeliveryFee decides the fee.
        val freeDelivery = coupon != null && coupon.waivesDelivery && subtotal >= coupon.minimumTotal
        // An empty cart keeps the coupon and the minimum order value but leaves every other total
        // at CartSummary's defaults.
        _summary.value = if (lines.isEmpty()) CartSummary(coupon = coupon, minOrder = rules.minOrderValue) else CartSummary(
            subtotal, lines.sumOf { it.quantity },
            if (freeDelivery) 0.0 else rules.computeDeliveryFee(subtotal), rules.handlingFee,
            coupon, discount, rules.minOrderValue,
        )
    }

    companion object {
        /**
         * Returns cart.CartStore each time it is read.
         */
        val shared: CartStore get() = cart.CartStore
    }
}
