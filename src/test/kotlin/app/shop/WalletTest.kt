/*
 * Checks the wallet count, which is the used amount less the bonus, both through WalletManager's
 * cached reads and through the live document callback, and how the app shows it. Each test signs
 * in a test user and drops any wallet listener left from before. Reset signs out, removes the shop
 * listener, restores the shop state captured when the class was built and empties Firestore.
 */
package app.shop

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import app.MainActivity
import app.signInTestUser
import app.signOutTestUser
import app.model.OrderLocation
import app.store.AddressStore
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private lateinit var db: FirebaseFirestore
    private lateinit var uid: String
    /**
     * Captured before any test changes it, so reset can put the starting shop state back.
     */
    private val defaults = ShopStore.shopState.value

    @Before
    fun start() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        db = FirebaseFirestore.getInstance()
        uid = signInTestUser()
        // No live wallet listener: each test starts the one it needs.
        WalletManager.walletListener?.remove()
        WalletManager.walletListenerUid = null
    }

    @After
    fun reset() {
        signOutTestUser()
        ShopStore.source?.remove()
        shopStore.value = defaults
        AddressStore.state.value = null
        db.clear()
    }

    private fun setWallet(used: Int, bonus: Int) =
        db.loadJson("""{"wallets": {"$uid": {"used": $used, "bonus": $bonus}}}""")

    @Test
    fun usedCountIsUsedLessTheBonusAndIsCachedForFiveMinutes() = runBlocking {
        setWallet(7, 2)
        assertEquals(5, WalletManager.loadUsedCount(forceRefresh = true))
        setWallet(1, 3)
        // Within five minutes the cached count stands; a forced or late read fetches again.
        assertEquals(5, WalletManager.loadUsedCount())
        // A forced read skips the cache: 1 used less 3 bonus is -2.
        assertEquals(-2, WalletManager.loadUsedCount(forceRefresh = true))
        setWallet(4, -3)
        // Moving the last fetch back five minutes makes the cache stale; the expected 4 rather
        // than 7 means the negative bonus is not added back to the count.
        WalletManager.lastFetchMillis -= 5 * 60 * 1000L
        assertEquals(4, WalletManager.loadUsedCount())
        db.clear()
        // With no wallet document at all, the count is 0.
        assertEquals(0, WalletManager.loadUsedCount(forceRefresh = true))
    }

    @Test
    fun liveWalletReportsOnlyBonusGrowthAfterTheFirstRead() = runBlocking {
        WalletManager.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("wallet_test", Context.MODE_PRIVATE)
        setWallet(10, 25)
        // Started undispatched, the collector is already waiting on events before the callback
        // runs, so the growth event is not missed.
        val growth = async(start = CoroutineStart.UNDISPATCHED) { WalletManager.events.first() }
        val callback = ShopCallback(uid, 0)
        callback.onEvent(db.collection("wallets").document(uid).get().result, null)
        // The first read sets the count to 10 - 25 = -15 and reports no growth.
        assertEquals(-15, WalletManager.usedCountFlow.value)
        setWallet(10, 40)
        callback.onEvent(db.collection("wallets").document(uid).get().result, null)
        // The bonus rose from 25 to 40, so the event carries 15, and the cached count becomes 10 -
        // 40 = -30.
        assertEquals(15, growth.await())
        assertEquals(-30, WalletManager.loadUsedCount())
    }

    @Test
    fun welcomeAndBonusOpenTheWalletSheetWithTheCountedAmount() = runDesktopComposeUiTest(411, 891) {
        db.loadJson("""{"settings": {"store": {"walletWelcomeAmount": 50, "walletMaxPerOrder": 30}},
            "wallets": {"$uid": {"used": 10, "bonus": 25}}}""")
        AddressStore.state.value = OrderLocation(label = "Home", lat = 33.77, lng = 75.17)
        val activity: ComponentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }
        // Welcome credit 50, plus the bonus 25, less 10 used: the chip and the counted balance.
        onNodeWithText("You got ₹50!").assertExists()
        onAllNodesWithText("₹65").assertCountEquals(2)
        onNodeWithText("Start shopping").performClick()
        waitForIdle()
        // Tapping the sheet's button closes the welcome sheet.
        onNodeWithText("You got ₹50!").assertDoesNotExist()
        db.collection("wallets").document(uid).update("bonus", 40)
        waitForIdle()
        // Raising the bonus from 25 to 40 by a live update opens the sheet for the 15 added, and
        // the balance becomes 50 + 40 - 10 = 80.
        onNodeWithText("₹15 added to your wallet!").assertExists()
        onNodeWithText("Your wallet now has ₹80.").assertExists()
    }

    @Test
    fun theHeaderFollowsAUserWhoSignsInAfterTheStart() = runDesktopComposeUiTest(411, 891) {
        signOutTestUser()
        db.loadJson("""{"settings": {"store": {"walletWelcomeAmount": 50, "walletMaxPerOrder": 30}}, "wallets": {"$uid": {"used": 30}}}""")
        AddressStore.state.value = OrderLocation(label = "Home", lat = 33.77, lng = 75.17)
        val activity: ComponentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }
        // Signed out at the start, the header shows no wallet amount.
        onNodeWithText("₹20").assertDoesNotExist()
        signInTestUser()
        waitForIdle()
        // After sign-in, the welcome 50 less 30 used shows as ₹20 in two places, so the header
        // followed the new user.
        onAllNodesWithText("₹20").assertCountEquals(2)
    }
}
