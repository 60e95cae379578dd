/*
 * Runs PlaceOrderJob directly, with no UI, against Firestore seeded by loadJson and a TestShop.
 * Each test places a 150 order through place. It then reads the error, loading and placed states
 * the job writes, the order document, the wallet and the push path the shop received. The wallet
 * starts every test at 10 used, and the expectedUsed check and the wallet assertions depend on
 * that figure.
 */
package app.checkout

import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import app.checkout2.PlaceOrderJob
import app.model.Order
import app.orders.AppInitializer
import app.shop.PaymentTotal
import app.signInTestUser
import app.TestShop
import app.signOutTestUser
import app.state.CartStore
import com.dashit.app.data.OnlinePayment
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import model.UserProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import state.CheckoutState
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlaceOrderJobTest {
    private lateinit var db: FirebaseFirestore
    private val shop = TestShop()
    private lateinit var uid: String
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * These states are handed to the job on each call and read afterwards. placedId records the id
     * the job reports through its callback.
     */
    private val error = mutableStateOf<String?>(null)
    private val loading = mutableStateOf(true)
    private val placed = mutableStateOf(false)
    private var placedId: String? = null

    @Before
    fun start() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        db = FirebaseFirestore.getInstance()
        uid = signInTestUser()
        // Each test's expectedUsed is checked against these 10 used.
        db.loadJson("""{"wallets": {"$uid": {"used": 10, "bonus": 0}}}""")
    }

    @After
    fun reset() {
        shop.close()
        signOutTestUser()
        AppInitializer.instance.activeOrder.value = null
        db.clear()
    }

    /** Places order id for 150, of which walletUsed from the wallet, the sheet having counted expectedUsed. */
    private fun place(id: String, online: Boolean, walletUsed: Int = 0, expectedUsed: Int = 10) = runBlocking {
        val order = Order(id, uid, total = 150.0, walletUsed = walletUsed, walletId = uid)
        // CheckoutState gets runBlocking's own scope, so any work launched there finishes before
        // place returns.
        val checkout = CheckoutState(CartStore.shared, this, loading)
        // The wallet figure the sheet counted goes in as mutableStateOf(expectedUsed). The error,
        // loading and placed states are the test's own fields, so run() leaves its outcome where
        // the tests read it.
        PlaceOrderJob(
            walletUsed, View(activity), online, activity, id, order, UserProfile(uid, "Asha", "+919876543210"), null,
            AppInitializer.instance, PaymentTotal(150.0), checkout, 1, { placedId = it }, mutableStateOf(expectedUsed),
            error, loading, checkout.statusMessage, mutableStateOf(0), placed,
        ).run()
    }

    @Test
    fun anUnpaidOnlineAnswerShowsItsMessageAndPlacesNothing() {
        // With no paid answer set up, the online payment fails before anything is written.
        place("ord_1", online = true)
        assertEquals("Payment not completed. No money was taken; try again or choose cash on delivery.", error.value)
        assertFalse(placed.value)
        assertFalse(loading.value)
        assertFalse(db.collection("orders").document("ord_1").get().result.exists())

        // Only a test's own call makes the gateway answer paid: then the order goes, with its payment id.
        error.value = null
        OnlinePayment.answerPaid("pay_1")
        place("ord_2", online = true)
        assertNull(error.value)
        assertEquals("ord_2", placedId)
        assertEquals("pay_1", db.collection("orders").document("ord_2").get().result.getString("paymentId"))
        assertEquals("/api/push/ord_2", shop.posted.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun aPushTheShopRefusesLeavesTheOrderPlacedAndThrowsNowhere() {
        // The latch counts any exception that reaches a thread's default handler while the refused
        // push is handled. The previous handler is restored in finally, so later tests keep it.
        val uncaught = CountDownLatch(1)
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> uncaught.countDown() }
        try {
            TestShop(500).use { refusing ->
                place("ord_4", online = false)
                assertEquals("/api/push/ord_4", refusing.posted.poll(5, TimeUnit.SECONDS))
                // Two seconds with no count means the refusal went nowhere.
                assertFalse(uncaught.await(2, TimeUnit.SECONDS))
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        // The refused push does not undo the order: it stays placed, and its id was still
        // reported.
        assertTrue(placed.value)
        assertEquals("ord_4", placedId)
    }

    @Test
    fun aWalletBalanceThatChangedSinceTheSheetStopsTheOrder() {
        // The sheet counted 5 used; the wallet now says 10.
        place("ord_3", online = false, walletUsed = 20, expectedUsed = 5)
        assertEquals("Your wallet balance has just changed. Check the total and place your order again.", error.value)
        assertFalse(placed.value)
        assertFalse(loading.value)
        assertFalse(db.collection("orders").document("ord_3").get().result.exists())
        assertEquals(10L, db.collection("wallets").document(uid).get().result.getLong("used"))
    }
}
