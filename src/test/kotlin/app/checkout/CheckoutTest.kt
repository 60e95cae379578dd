/*
 * Covers checkout through the whole app and the checkout sheet on its own. The first test goes
 * from home to a placed cash order. It then reads back the Firestore order, the wallet and the
 * push that TestShop received. The second test renders CheckoutSheet directly and drives its
 * button text through shop state, the item total, the address and the payment choice. Both tests
 * change singletons (shop state, night hours, address, active order, wallet listener, cart), and
 * reset puts these back after every test.
 */
package app.checkout

import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import app.MainActivity
import app.catalog.CatalogCallback
import app.delivery.CheckoutSheet
import app.model.OrderLocation
import app.model.Product
import app.night.nightEndHour
import app.night.nightStartHour
import app.orders.AppInitializer
import app.shop.ShopStore
import app.shop.WalletManager
import app.shop.shopStore
import app.signInTestUser
import app.TestShop
import app.signOutTestUser
import app.state.CartStore
import app.store.AddressStore
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@OptIn(ExperimentalTestApi::class, ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    /**
     * Captured when the test class is built, before any test changes the shop state. Both reset
     * and the second test start from it.
     */
    private val defaults = ShopStore.shopState.value
    private lateinit var db: FirebaseFirestore
    private val shop = TestShop()

    @Before
    fun start() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        db = FirebaseFirestore.getInstance()
        CartStore.shared.clearCart()
        CartStore.shared.removeCoupon()
    }

    @After
    fun reset() {
        shop.close()
        signOutTestUser()
        // Detaches any wallet listener and forgets the uid it was set up for.
        WalletManager.walletListener?.remove()
        WalletManager.walletListenerUid = null
        ShopStore.source?.remove()
        shopStore.value = defaults
        // Puts back 20 and 6; both tests set these to 0.
        nightStartHour = 20
        nightEndHour = 6
        AddressStore.state.value = null
        AppInitializer.instance.activeOrder.value = null
        CartStore.shared.clearCart()
        db.clear()
    }

    @Test
    fun placingACashOrderWritesItWithItsTotalsAndWalletCharge() = runDesktopComposeUiTest(411, 891) {
        val uid = signInTestUser()
        // No night hours (equal start and end), so the bill doesn't depend on when the test runs.
        db.loadJson(
            """{"categories": {"dairy": {"name": "Dairy", "sortOrder": 1}},
                "products": {"p1": {"name": "Amul Milk", "category": "Dairy", "price": "30"}, "p2": {"name": "Paneer", "category": "Dairy", "price": "90"}},
                "settings": {"store": {"minOrderValue": 100, "handlingFee": 5, "extraChargeOn": true, "extraChargeAmount": 15,
                  "walletWelcomeAmount": 50, "walletMaxPerOrder": 20, "nightStartHour": 0, "nightEndHour": 0}},
                "wallets": {"$uid": {"used": 10, "bonus": 0}}}"""
        )
        AddressStore.current.value = OrderLocation(label = "Home", lat = 33.75, lng = 75.15)
        val activity: ComponentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }

        // The wallet's welcome sheet comes first.
        onNodeWithText("Start shopping").performClick()
        // The first ADD belongs to milk. Once milk is in the cart, the first ADD left is paneer's,
        // which gives 2 items at 30 + 90 = 120.
        onAllNodesWithText("ADD").onFirst().performClick()
        onAllNodesWithText("ADD").onFirst().performClick()
        onNodeWithText("2 Items \u00b7 \u20b9120").performClick()
        onNodeWithText("Proceed to checkout").performClick()
        // 120 items + 48 delivery + 5 handling + 15 extra, less 20 of the 40 left in the wallet.
        onNodeWithText("Extra delivery charge").assertExists()
        // The wallet holds 50 welcome − 10 used = 40, but walletMaxPerOrder caps its use at 20.
        onNodeWithText("-\u20b920").assertExists()
        // With the clock held, the Order Placed! overlay can be caught 100 ms after the tap and
        // seen gone 1600 ms after it.
        mainClock.autoAdvance = false
        onNodeWithText("Place order \u00b7 \u20b9168 cash").performClick()
        mainClock.advanceTimeBy(100)
        onNodeWithText("Order Placed!").assertExists()
        mainClock.advanceTimeBy(1500)
        onNodeWithText("Order Placed!").assertDoesNotExist()

        val orders = db.collection("orders").get().result.documents
        assertEquals(1, orders.size)
        val order = orders[0]
        assertEquals(uid, order.get("userId"))
        assertEquals(168.0, order.get("total"))
        assertEquals(120.0, order.get("itemTotal"))
        assertEquals(48.0, order.get("deliveryFee"))
        assertEquals(15.0, order.get("extraCharge"))
        assertEquals(20L, (order.get("walletUsed") as Number).toLong())
        assertEquals(2, (order.get("items") as List<*>).size)
        // The wallet's used count rises from 10 by the 20 taken, to 30.
        assertEquals(30L, db.collection("wallets").document(uid).get().result.getLong("used"))
        assertEquals(order.id, AppInitializer.instance.activeOrder.value?.id)
        // The placed order becomes the active order, and the cart is emptied.
        assertTrue(CartStore.shared.items.value.isEmpty())
        // The shop hears of the new order.
        assertEquals("/api/push/${order.id}", shop.posted.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun theButtonSaysWhyNoOrderCanGoElseHowItIsPaid() = runDesktopComposeUiTest(411, 891) {
        // CheckoutSheet runs alone here, hosted in a plain ComponentActivity whose context and
        // decor view are provided to it.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Equal night hours here too, so the totals come out the same at any time of day.
        nightStartHour = 0
        nightEndHour = 0
        // The address is held in state so that replacing it later recomposes the sheet. It starts
        // as an empty OrderLocation().
        val address = mutableStateOf(OrderLocation())
        setContent {
            CompositionLocalProvider(LocalContext provides activity, LocalView provides activity.window.decorView) {
                val onPlaced = CatalogCallback(activity, ManagedActivityResultLauncher {}, mutableStateOf(true), mutableStateOf(null))
                CheckoutSheet(CartStore.shared, AppInitializer.instance, rememberModalBottomSheetState(true), address.value, {}, onPlaced)
            }
        }
        // The shop's charges come with the settings from the server.
        onNodeWithText("Checking today's charges\u2026").assertExists()
        // Going live lifts the loading line, and the button then answers to the cart.
        shopStore.value = defaults.copy(isLive = true)
        CartStore.shared.add(Product(id = "p1", name = "Honey", price = "29.5"))
        // The missing amount rounds up: 70.5 short of the minimum of 100.
        onNodeWithText("Add \u20b971 more to order").assertExists()
        CartStore.shared.add(Product(id = "p2", name = "Paneer", price = "90"))
        // With paneer the total is 29.5 + 90 = 119.5, which clears the minimum. The address is now
        // what stops the order.
        onNodeWithText("We don't deliver here yet").assertExists()
        address.value = OrderLocation(label = "Home", lat = 33.75, lng = 75.15)
        // 119.5 items + 48 delivery + 11 handling, shown whole.
        onNodeWithText("Place order \u00b7 \u20b9178 cash").assertExists()
        // Choosing online payment turns the button into a Pay amount; choosing cash turns it back.
        onNodeWithText("UPI, cards, net banking").performClick()
        onNodeWithText("Pay \u20b9178").assertExists()
        onNodeWithText("Cash on delivery").performClick()
        onNodeWithText("Place order \u00b7 \u20b9178 cash").assertExists()
        // Where the rules allow no cash, only paying online is offered, and a cash choice moves to it.
        shopStore.value = defaults.copy(isLive = true, rules = defaults.rules.copy(codEnabled = false))
        onNodeWithText("Cash on delivery").assertDoesNotExist()
        onNodeWithText("Pay \u20b9178").assertExists()
    }
}
