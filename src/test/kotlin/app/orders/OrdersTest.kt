/*
 * Tests the orders store and the order actions against a Firestore seeded before each test and
 * cleared after, with a test user signed in. AppInitializer is built after seeding. It must follow
 * the user's orders, the active order and that order's live tracking as documents change.
 * cancelOrder and orderUpdate are checked by reading their documents back. The last test starts
 * MainActivity and follows the home banner to the tracking page.
 */
package app.orders

import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import app.MainActivity
import app.model.OrderLocation
import app.store.AddressStore
import androidx.compose.runtime.mutableStateOf
import app.signInTestUser
import app.signOutTestUser
import app.order.ui.orderUpdate
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import model.Order
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    private lateinit var db: FirebaseFirestore

    /**
     * The signed-in test user's id, used as the wallet document id and as userId on the orders
     * that belong to the user.
     */
    private lateinit var u1: String

    @Before
    fun start() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        db = FirebaseFirestore.getInstance()
        u1 = signInTestUser()
        // The wallet has used 50. new is active, with walletUsed 20 and a live document in its
        // tracking subcollection. old is delivered, and theirs belongs to another user.
        db.loadJson(
            """{"wallets": {"$u1": {"used": 50}},
              "orders": {
                "new": {"userId": "$u1", "status": "Received", "createdAt": 2000, "total": 80, "walletUsed": 20,
                  "items": [{"productId": "p1", "name": "Milk", "unit": "500 ml", "price": 30, "quantity": 2}],
                  "__collections": {"tracking": {"live": {"lat": 1.5, "lng": 2.5}}}},
                "old": {"userId": "$u1", "status": "Delivered", "createdAt": 1000, "total": 90, "items": []},
                "theirs": {"userId": "u2", "status": "Received", "createdAt": 3000, "items": []}}}""",
        )
    }

    @After
    fun reset() {
        // Signs out and empties Firestore, so no test sees another test's user or documents.
        signOutTestUser()
        db.clear()
    }

    /**
     * Blocks on the read, so even tests that are not coroutines can assert on the snapshot.
     */
    private fun doc(path: String) = runBlocking { db.document(path).get().await() }

    /**
     * Splits at the first slash only, so orders/new names document new in the orders collection.
     */
    private fun FirebaseFirestore.document(path: String) = collection(path.substringBefore('/')).document(path.substringAfter('/'))

    @Test
    fun followingMyOrdersFillsTheStore() {
        // Orders come newest createdAt first, 2000 then 1000, and the other user's order at 3000
        // is left out.
        val orders = AppInitializer()
        assertEquals(listOf("new", "old"), orders.orders.value.map { it.id })
        assertEquals(listOf("Milk" to 2), orders.orders.value[0].items.map { it.name to it.quantity })
        assertEquals("new", orders.activeOrder.value?.id)
        assertEquals("Received", orders.activeOrderStatus.value)

        // Once new is Delivered no order is active, yet new stays the latest order.
        db.document("orders/new").update("status", "Delivered")
        assertNull(orders.activeOrder.value)
        assertEquals("new", orders.latestOrder.value?.id)
    }

    @Test
    fun cancellingWritesTheStatusAndTheRefundInOneBatch() = runBlocking {
        val orders = AppInitializer()
        val order = orders.orders.value.first { it.id == "new" }
        // A null result means success. With true the reason is Ordered by mistake, and the order's
        // 20 wallet coins go back: 50 − 20 = 30.
        assertNull(orders.cancelOrder(order, true))
        assertEquals("Cancelled", doc("orders/new").getString("status"))
        assertEquals("Ordered by mistake", doc("orders/new").getString("cancelReason"))
        assertEquals(30L, doc("wallets/$u1").getLong("used"))

        // With no wallet to give the coins back to, the batch fails whole and the order stays as it was.
        db.document("wallets/$u1").delete().await()
        // Puts the order back to Received, so a failed cancel shows up as the status staying as it
        // is.
        db.document("orders/new").update("status", "Received").await()
        // A non-null result reports that the batch failed.
        assertNotNull(orders.cancelOrder(order, false))
        assertEquals("Received", doc("orders/new").getString("status"))
    }

    @Test
    fun addingItemsReplacesTheOrder() = runBlocking {
        // The stored order read back through Order.from, so its Milk line carries a full product.
        val old = Order.from("new", doc("orders/new").data!!)
        val chips = app.model.Product("p4", "Chips", price = "20", unit = "52 g")
        // p1 is added again with quantity 1, on top of the 2 already in the order.
        val added = arrayListOf(OrderItem("p4", 2, chips), OrderItem("p1", 1, old.items[0].product))
        var replacement: Order? = null
        val loading = mutableStateOf(true)
        // The callback receives the new order; loading starts as true so the test can see that it
        // ends up false.
        orderUpdate(added, old, View(RuntimeEnvironment.getApplication()), { replacement = it }, mutableStateOf(null), loading)

        val id = replacement!!.id
        val stored = Order.from(id, doc("orders/$id").data!!)
        // The two p1 lines merge into one line of 2 + 1 = 3, and p1 is expected ahead of p4.
        assertEquals(listOf("p1" to 3, "p4" to 2), stored.items.map { it.productId to it.quantity })
        assertEquals(150.0, stored.total, 0.0)
        assertEquals("Cancelled", doc("orders/new").getString("status"))
        // The old order is cancelled with a reason that names the replacement's id.
        assertEquals("Replaced by $id", doc("orders/new").getString("cancelReason"))
        assertFalse(loading.value)
    }

    @Test
    fun trackingFollowsTheActiveOrderAndResetsOnANewOne() {
        val orders = AppInitializer()
        // The value 1.5 comes from the tracking document seeded under new.
        assertEquals(1.5, orders.trackingState.value!!.lat, 0.0)

        // newer, with createdAt 4000 and status Packing, outranks new. It becomes active and the
        // tracking state starts over empty.
        db.document("orders/newer").set(mapOf("userId" to u1, "status" to "Packing", "createdAt" to 4000))
        assertEquals("newer", orders.activeOrder.value?.id)
        assertNull(orders.trackingState.value)

        db.document("orders/newer").collection("tracking").document("live").set(mapOf("lat" to 7.0, "lng" to 8.0))
        // A later write to the old order's tracking must not leak in; only newer's 7.0 counts.
        db.document("orders/new").collection("tracking").document("live").set(mapOf("lat" to 9.0, "lng" to 9.0))
        assertEquals(7.0, orders.trackingState.value!!.lat, 0.0)
    }

    @Test
    fun theHomeBannerOpensTheActiveOrdersPage() = runDesktopComposeUiTest(411, 891) {
        db.document("orders/new").update(mapOf("status" to "Out for delivery", "deliveryOtp" to "4321"))
        AddressStore.current.value = OrderLocation(label = "Home", lat = 33.75, lng = 75.15)
        // Robolectric takes the activity through its whole start-up, then the activity's content
        // lambda is shown in the test window.
        val activity: ComponentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }
        // The banner's description carries the order status, and tapping the banner must open the
        // page with the delivery code.
        onNodeWithContentDescription("Order. Out for delivery. Opens live tracking").performClick()
        onNodeWithText("DELIVERY CODE").assertExists()
        onNodeWithText("4321").assertExists()
    }
}
