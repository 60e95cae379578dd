/*
 * Tests the category page in two ways. On its own, it is fed a product list and a back callback;
 * inside the full app, it is reached from the Orders tab. The standalone tests check which
 * products a category shows, subcategory filtering, adding to the shared cart and the sold-out
 * card. The app test follows the page on to a product's sheet and back.
 */
package app.screens

import android.view.View
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import androidx.activity.ComponentActivity
import app.MainActivity
import app.model.OrderLocation
import app.model.Product
import app.store.AddressStore
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import app.state.CartStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class CategoryScreenTest {
    @Test
    fun theCategoryPageListsOnlyItsProducts() = runDesktopComposeUiTest(411, 891) {
        // Paneer's category is dairy in lower case and must still show on the Dairy page; Potato
        // Chips must not show.
        val products = listOf(Product("a", "Amul Milk", "Dairy"), Product("p", "Paneer", "dairy"), Product("s", "Potato Chips", "Snacks"))
        var backs = 0
        // The cart is a shared singleton, so it is emptied before the taps' additions are counted.
        CartStore.shared.clearCart()
        setContent {
            CompositionLocalProvider(LocalView provides View(RuntimeEnvironment.getApplication())) {
                CategoryScreen("Dairy", products) { backs++ }
            }
        }
        onNodeWithText("Amul Milk").assertExists()
        onNodeWithText("Paneer").assertExists()
        onNodeWithText("Potato Chips").assertDoesNotExist()
        // A subcategory (the shelf its rules file a product on) narrows the page; a second tap undoes it.
        onNodeWithText("Milk · 1").performClick()
        onNodeWithText("Paneer").assertDoesNotExist()
        onNodeWithText("Milk · 1").performClick()
        onNodeWithText("Paneer").assertExists()
        // With the filter off, the first ADD belongs to Amul Milk and adds quantity 1 of product
        // a.
        onAllNodesWithText("ADD").onFirst().performClick()
        assertEquals(listOf("a" to 1), CartStore.shared.items.value.map { it.productId to it.quantity })
        onNodeWithContentDescription("Back").performClick()
        // The Back icon must call the lambda exactly once.
        assertEquals(1, backs)
    }

    @Test
    fun aSoldOutProductsCardSaysSoAndAddsNothing() = runDesktopComposeUiTest(411, 891) {
        // Green Grapes is unavailable, so only Red Apple keeps an ADD button.
        val products = listOf(Product("g", "Green Grapes", "Fruits", isAvailable = false), Product("r", "Red Apple", "Fruits"))
        CartStore.shared.clearCart()
        setContent {
            CompositionLocalProvider(LocalView provides View(RuntimeEnvironment.getApplication())) { CategoryScreen("Fruits", products) {} }
        }
        onAllNodesWithText("ADD").assertCountEquals(1)
        // Tapping the Sold out label must leave the cart empty.
        onNodeWithText("Sold out").performClick()
        assertEquals(emptyList<Any>(), CartStore.shared.items.value)
    }

    @Test
    fun theOrdersTabOpensACategoryPageWhoseProductsOpenTheirSheet() = runDesktopComposeUiTest(411, 891) {
        // One Fruits category and three products are seeded. No orders are seeded, so the orders
        // page is empty.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val db = FirebaseFirestore.getInstance()
        db.loadJson("""{"categories": {"f": {"name": "Fruits"}}, "products": {"p1": {"name": "Red Apple", "category": "Fruits", "price": "120"},
            "p2": {"name": "Banana", "category": "Fruits", "price": "50"}, "p3": {"name": "Amul Milk", "category": "Dairy", "price": "30"}}}""")
        AddressStore.current.value = OrderLocation(label = "Home", lat = 33.75, lng = 75.15)
        val activity: ComponentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }
        onNodeWithContentDescription("Orders").performClick()
        onNodeWithText("No orders yet").assertExists()
        // The Fruits entry opens that category's page, which leaves out the Dairy product.
        onNodeWithText("Fruits").performClick()
        onNodeWithText("Amul Milk").assertDoesNotExist()
        onNodeWithText("Red Apple").performClick()
        // The similar-products heading shows that the product's sheet opened.
        onNodeWithText("You might also like").assertExists()
        // pressBack has to run on the UI thread; afterwards the orders tab's empty text must be
        // showing again.
        runOnUiThread { activity.pressBack() }
        onNodeWithText("No orders yet").assertExists()
        // Empties Firestore for the tests that follow.
        db.clear()
    }
}
