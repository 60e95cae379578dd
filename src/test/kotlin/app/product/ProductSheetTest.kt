/*
 * Runs the whole app on a seeded catalogue and opens a product's detail sheet by tapping its card.
 * Queries are limited to nodes whose root is the newest window, so text that the home screen
 * behind also draws is not counted. One test checks how picking a unit changes the prices, the
 * discount and the cart line. The other checks which products the sheet lists as similar.
 */
package app.product

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import app.MainActivity
import app.model.OrderLocation
import app.state.CartStore
import app.store.AddressStore
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ProductSheetTest {
    /** Starts the app on these products (ids in feed order) and taps the first card showing name. */
    private fun SkikoComposeUiTest.openSheet(products: String, name: String) {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // One Dairy category plus the given products, whose text is spliced straight into the
        // products object of the JSON.
        FirebaseFirestore.getInstance().loadJson("""{"categories": {"dairy": {"name": "Dairy"}}, "products": {$products}}""")
        // The shared cart outlives single tests, so it is emptied before each run.
        CartStore.shared.clearCart()
        AddressStore.current.value = OrderLocation(label = "Home", lat = 33.75, lng = 75.15)
        val activity: ComponentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }
        onAllNodesWithText(name).onFirst().performClick()
    }

    /** The nodes showing text in the sheet, the window over the home screen. */
    private fun SkikoComposeUiTest.inSheet(text: String, substring: Boolean = false): SemanticsNodeInteractionCollection {
        // The last root fetched is taken as the sheet's window.
        val sheet = onAllNodes(isRoot()).fetchSemanticsNodes().last().id
        // Each candidate node is walked up through its parents and kept when its root has the
        // sheet's id. The true searches the unmerged tree, so text inside merged cards is found
        // node by node.
        return onAllNodes(hasText(text, substring) and SemanticsMatcher("in the sheet") { generateSequence(it) { n -> n.parent }.last().id == sheet }, true)
    }

    @Test
    fun aPickedUnitSetsThePriceAndWhatIsAdded() = runDesktopComposeUiTest(411, 891) {
        openSheet(
            """"a": {"name": "Amul Milk", "category": "Dairy", "price": "30", "unit": "500 ml", "units": [
                {"id": "u1", "label": "500 ml", "price": 30, "mrp": 32}, {"id": "u2", "label": "1 L", "price": 58, "mrp": 64},
                {"id": "u3", "label": "2 L", "price": 80, "mrp": 100}]}""",
            "Amul Milk",
        )
        // The default 500 ml unit gives (32 − 30) / 32 = 6.25%, shown as 6% OFF.
        inSheet("6% OFF").assertCountEquals(1)
        inSheet("2 L").onFirst().performClick()
        // The 2 L unit gives (100 − 80) / 100 = 20%.
        inSheet("20% OFF").assertCountEquals(1)
        inSheet("1 L").onFirst().performClick()
        // The headline, the picked unit's card and the bottom bar.
        inSheet("₹58").assertCountEquals(3)
        inSheet("₹64").assertCountEquals(2)
        // The 1 L unit gives (64 − 58) / 64 = 9.375%, shown as 9% OFF.
        inSheet("9% OFF").assertCountEquals(1)
        inSheet("ADD").onFirst().performClick()
        // The cart holds exactly one line, whose product carries the picked unit's price and label
        // instead of the base 30 and 500 ml.
        val line = CartStore.shared.items.value.single()
        assertEquals("58" to "1 L", line.product.price to line.product.unit)
        // After the add, the text 1 appears once in the sheet.
        inSheet("1").assertCountEquals(1)
    }

    @Test
    fun similarProductsShareTheCategoryAreInStockImagesFirstAtMostNine() = runDesktopComposeUiTest(411, 891) {
        // Ids c01 to c10 are zero-padded, so the ten curds keep their numeric order in the feed.
        val curds = (1..10).joinToString(",") { """"c${it.toString().padStart(2, '0')}": {"name": "Curd $it", "category": "Dairy", "price": "40"}""" }
        openSheet(
            """"a": {"name": "Amul Milk", "category": "Dairy", "price": "30"}, $curds,
               "b": {"name": "Butter", "category": "Dairy", "price": "50", "isAvailable": false},
               "g": {"name": "Ghee", "category": "dairy", "price": "99", "imageUrl": "ghee.png"},
               "s": {"name": "Potato Chips", "category": "Snacks", "price": "20"}""",
            "Amul Milk",
        )
        // Ghee's category is dairy in lower case, yet it counts as the same category. With its own
        // image it makes the list of at most nine ahead of curds without one.
        inSheet("Ghee").assertCountEquals(1)
        // Eight curds fill the places left after Ghee, and Curd 9 is not among them.
        inSheet("Curd", substring = true).assertCountEquals(8)
        inSheet("Curd 9").assertCountEquals(0)
        // Butter is out of stock and Potato Chips is in another category, so neither appears.
        inSheet("Butter").assertCountEquals(0)
        inSheet("Potato Chips").assertCountEquals(0)
        // The title; the product itself is not among them.
        inSheet("Amul Milk").assertCountEquals(1)
    }
}
