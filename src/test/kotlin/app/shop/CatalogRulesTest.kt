/*
 * Tests four catalogue rules: which images count as a product's own, which products are featured,
 * how the home feed is built from category and product documents, and how the catalogue sync falls
 * back to a cached file when the store cannot be reached.
 */
package app.shop

import app.model.Product
import app.state.HomeViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CatalogRulesTest {
    @Test
    fun featuredProductsAreAvailableWithTheirOwnImageCheapestFirst() {
        // The picsum URL and a blank URL do not count as the product's own image, while the other
        // https URL does.
        assertFalse(hasOwnImage(Product(imageUrl = "https://picsum.photos/200")))
        assertFalse(hasOwnImage(Product(imageUrl = " ")))
        assertTrue(hasOwnImage(Product(imageUrl = "https://cdn.shop/milk.jpg")))
        // Ids 1 to 8 get prices 9 down to 2, so cheapest first runs 8, 7, 6 and on, and the list
        // stops at six. The unavailable product, at price 1, must be left out despite being
        // cheapest.
        val products = (1..8).map { Product(id = "$it", price = "${10 - it}", imageUrl = "https://cdn.shop/$it.jpg") } +
            Product(id = "gone", price = "1", imageUrl = "https://cdn.shop/x.jpg", isAvailable = false)
        assertEquals(listOf("8", "7", "6", "5", "4", "3"), featuredProducts(products).map { it.id })
    }

    @Test
    fun feedFollowsCategoryOrderWithOneRailPerStockedCategory() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        FirebaseFirestore.getInstance().loadJson(
            """{"categories": {"b": {"name": " Snacks ", "sortOrder": 2}, "a": {"name": "Dairy", "sortOrder": 1},
                               "c": {"name": "Fruits", "sortOrder": 0}, "d": {"name": "snacks", "sortOrder": 3}},
                "products": {"p1": {"name": "Chips", "category": "Snacks", "imageUrl": "chips.jpg"}, "p2": {"name": "Milk", "category": "dairy"}}}"""
        )
        // Built after seeding, so it reads these categories and products.
        val viewModel = HomeViewModel()
        // Names are canonical and the first document per name stands; Fruits has no products, so no rail.
        assertEquals(listOf("Fruits", "Dairy", "Snacks"), viewModel.categories.value.map { it.name })
        // Milk's category is dairy in lower case, yet it still lands in the Dairy rail.
        assertEquals(listOf("Dairy", "Snacks"), viewModel.sections.value.map { it.categoryName })
        // Index 2 is Snacks, whose items hold the image of its one product, Chips.
        assertEquals(listOf("chips.jpg"), viewModel.categories.value[2].items)
        // The All chip brings the default feed back.
        viewModel.selectCategory("b")
        viewModel.selectCategory("all")
        assertTrue(viewModel.onDefaultFeed.value)
    }

    @Test
    fun withNoServerTheCachedCleanPhotoSetStands() = runBlocking {
        val cache = File.createTempFile("clean", ".json").apply { writeText("""["milk", "bread"]""") }
        // Points the store at a local address where the test expects nothing to answer, so the
        // fetch fails.
        System.setProperty("dashit.store", "http://127.0.0.1:9")
        CatalogSyncJob(cache).sync(this)
        // The cached set of names from the file must come through even though the fetch failed.
        assertEquals(setOf("milk", "bread"), couponsStore.value)
        // A relative path is trimmed and placed under the store address, while an absolute URL
        // passes through unchanged.
        assertEquals("http://127.0.0.1:9/img/milk.jpg", resolve(" /img/milk.jpg"))
        assertEquals("https://cdn.shop/a.jpg", resolve("https://cdn.shop/a.jpg"))
    }
}
