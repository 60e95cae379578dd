/*
 * Tests the CartStore object directly, with no UI. It covers line quantities and totals under add,
 * increment, decrement and remove, and how the best coupon is picked. It also checks how the
 * coupon's discount follows the item total, and the coupon list read from the Firestore coupons
 * document. The store is a shared object, so every test starts from emptyCart: no lines, no
 * applied coupon and no available coupons.
 */
package app.cart

import app.coupons.Coupon
import app.model.Product
import app.shop.ShopStore
import app.shop.activeCoupons
import app.shop.listenToCoupons
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CartStoreTest {
    private val cart = CartStore
    private val milk = Product(id = "p1", name = "Amul Milk", price = "30")
    private val paneer = Product(id = "p2", name = "Paneer", price = "90")
    /**
     * Both coupons are flat amounts with a minimum order. SAVE20 takes 20 off from 99 and BIG50
     * takes 50 off from 500, as the second test's totals bear out.
     */
    private val save20 = Coupon("save20", "SAVE20", "Flat 20 off", "", 20.0, 99.0, false)
    private val big50 = Coupon("big50", "BIG50", "Flat 50 off", "", 50.0, 500.0, false)

    @Before
    fun emptyCart() {
        cart.clearCart()
        cart.removeCoupon()
        Coupon.available = emptyList()
    }

    /**
     * Turns the lines into a map of product id to quantity, so a whole cart can be compared in one
     * assertion.
     */
    private fun quantities() = cart.items.value.associate { it.productId to it.quantity }

    @Test
    fun addPlusMinusAndRemoveChangeTheLinesAndTotals() {
        cart.add(milk)
        cart.increment(milk)
        cart.add(paneer)
        assertEquals(mapOf("p1" to 2, "p2" to 1), quantities())
        // Three units across two lines: 2 × 30 + 90 = 150.
        assertEquals(3, cart.summary.value.itemCount)
        assertEquals(150.0, cart.summary.value.total, 0.0)
        cart.decrement(milk)
        assertEquals(mapOf("p1" to 1, "p2" to 1), quantities())
        // The last one off drops the line.
        cart.decrement(milk)
        assertEquals(mapOf("p2" to 1), quantities())
        cart.remove(paneer)
        assertEquals(emptyList<Any>(), cart.items.value)
        assertEquals(0.0, cart.summary.value.total, 0.0)
    }

    @Test
    fun theBestEligibleCouponComesOffTheBillUntilTheOrderFallsBelowItsMinimum() {
        // The fees are checked against the shop's current rules rather than against fixed numbers.
        val rules = ShopStore.shopState.value.rules
        Coupon.available = listOf(big50, save20)
        cart.add(milk)
        // Nothing is eligible at 30: the first coupon on offer is applied, and takes nothing off.
        cart.applyBestCoupon(Coupon.available, 30.0)
        assertEquals(big50, cart.appliedCoupon.value)
        assertEquals(0.0, cart.summary.value.discount, 0.0)
        cart.add(paneer)
        // At 30 + 90 = 120 only SAVE20 qualifies, since BIG50 needs 500. So SAVE20 replaces BIG50
        // and takes 20 off.
        cart.applyBestCoupon(Coupon.available, 120.0)
        val bill = cart.summary.value
        assertEquals(save20, bill.coupon)
        assertEquals(20.0, bill.discount, 0.0)
        assertEquals(rules.computeDeliveryFee(120.0), bill.deliveryFee, 0.0)
        assertEquals(rules.handlingFee, bill.handlingFee, 0.0)
        assertEquals(120.0 + bill.deliveryFee + bill.handlingFee - 20.0, bill.toPay, 0.0)
        // Below the coupon's minimum it stays applied but takes nothing off.
        cart.decrement(milk)
        assertEquals(0.0, cart.summary.value.discount, 0.0)
        assertEquals(save20, cart.summary.value.coupon)
    }

    @Test
    fun couponsComeFromTheCouponsDocumentAndOneNoLongerOfferedIsCleared() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val firestore = FirebaseFirestore.getInstance()
        firestore.loadJson(
            """{"config": {"coupons": {"list": [{"code": " save20 ", "discount": 20, "minOrder": 99},
                {"code": "PCT10", "discountType": "percent", "discount": 10}, {"code": "OLD", "active": false}, {"code": "FREEDEL"}]}}}"""
        )
        // The assertions that follow expect the listener to have filled activeCoupons by the time
        // this call returns.
        listenToCoupons(firestore)
        // The padded code must come back trimmed and upper-cased. The percent coupon and the
        // inactive OLD are left out. FREEDEL, which has only a code, is the one marked as waiving
        // delivery.
        assertEquals(listOf("SAVE20", "FREEDEL"), activeCoupons.value.map { it.code })
        assertEquals(listOf(false, true), activeCoupons.value.map { it.waivesDelivery })
        cart.add(milk)
        cart.add(paneer)
        cart.applyBestCoupon(activeCoupons.value, 120.0)
        assertEquals("SAVE20", cart.appliedCoupon.value?.code)
        // Rewriting the document without SAVE20 must clear it from the cart and from the bill,
        // with no other call in between.
        firestore.collection("config").document("coupons").set(mapOf("list" to listOf(mapOf("code" to "FREEDEL"))))
        assertNull(cart.appliedCoupon.value)
        assertNull(cart.summary.value.coupon)
    }
}
