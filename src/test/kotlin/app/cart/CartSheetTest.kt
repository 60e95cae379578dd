/*
 * Drives the whole app through the cart sheet. It seeds a two-product catalogue and one coupon
 * with loadJson, empties the shared cart, then taps the cart bar. As quantities change it checks
 * the bill, the minimum-order hint, the coupon line and the remove-all dialog. Each step builds on
 * the cart left by the one before, so the assertions must keep this order.
 */
package app.cart

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import app.MainActivity
import app.model.OrderLocation
import app.store.AddressStore
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class CartSheetTest {
    @Test
    fun theCartBarOpensTheSheetWithItsBillCouponAndRemoveAll() = runDesktopComposeUiTest(411, 891) {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        FirebaseFirestore.getInstance().loadJson(
            """{"categories": {"dairy": {"name": "Dairy", "sortOrder": 1}},
                "products": {"p1": {"name": "Amul Milk", "category": "Dairy", "price": "30"}, "p2": {"name": "Paneer", "category": "Dairy", "price": "90"}},
                "config": {"coupons": {"list": [{"code": "SAVE20", "discount": 20, "minOrder": 99}]}}}"""
        )
        // CartStore keeps its items and its coupon from one test to the next, so both are cleared
        // before the activity reads them.
        CartStore.clearCart()
        CartStore.removeCoupon()
        // The address is set before the activity is built, so the app starts with it already in
        // place.
        AddressStore.current.value = OrderLocation(label = "Home", lat = 33.75, lng = 75.15)
        val activity: ComponentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }

        onAllNodesWithText("ADD").onFirst().performClick()
        // Only the first product, Amul Milk at 30, is in the cart, so the bar reads one item at
        // ₹30.
        onNodeWithText("1 Item \u00b7 \u20b930").performClick()
        onNodeWithText("Your Cart").assertExists()
        onNodeWithText("Item total").assertExists()
        // The minimum order is 100 by the shop's default rules.
        onNodeWithText("Add \u20b970 more to place your order").assertExists()
        // One more milk makes 2 × 30 = 60, which leaves 100 − 60 = 40 to go.
        onNodeWithContentDescription("Increase").performClick()
        onNodeWithText("Add \u20b940 more to place your order").assertExists()

        // Two more bring the total to 4 × 30 = 120. That is past the 100 minimum and past SAVE20's
        // 99, so Apply best can take 20 off.
        onNodeWithContentDescription("Increase").performClick()
        onNodeWithContentDescription("Increase").performClick()
        onNodeWithText("You can place your order").assertExists()
        onNodeWithText("Apply best").performClick()
        onNodeWithText("Coupon discount").assertExists()
        onNodeWithText("-\u20b920").assertExists()

        onNodeWithText("Remove all").performClick()
        onNodeWithText("Remove all items?").assertExists()
        // Keep closes the dialog and leaves the cart as it is. The second Remove all opens the
        // dialog again, and its Remove empties the cart.
        onNodeWithText("Keep").performClick()
        onNodeWithText("Remove all").performClick()
        onAllNodesWithText("Remove").onFirst().performClick()
        onNodeWithText("Your cart is empty").assertExists()
        onNodeWithText("Start shopping").performClick()
        onNodeWithText("Your Cart").assertDoesNotExist()
    }
}
