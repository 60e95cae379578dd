/*
 * Tests how searchProducts ranks and filters, and how SearchHistory keeps recent terms. Products
 * are ordered by where the query matches, then by price, then by name. The history trims terms,
 * treats repeats alike regardless of case, and keeps eight terms both in memory and in
 * SharedPreferences.
 */
package app.shop

import app.model.Product
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchRulesTest {
    /**
     * The names of the results, in rank order.
     */
    private fun names(query: String, products: List<Product>) = searchProducts(query, products).map { it.name }

    @Test
    fun productsRankByHowTheirNameMatches() {
        // Each product matches milk in a different way: the whole name, the start of the name, the
        // start of a later word, inside a word, and only in the description.
        val products = listOf(
            Product(id = "1", name = "Namkeen", description = "with milk solids"),
            Product(id = "2", name = "Buttermilk"),
            Product(id = "3", name = "Chocolate Milkshake"),
            Product(id = "4", name = "Milkshake"),
            Product(id = "5", name = "Milk"),
        )
        // Whole word, name start, word start, mid-name, then category or description only.
        assertEquals(listOf("Milk", "Milkshake", "Chocolate Milkshake", "Buttermilk", "Namkeen"), names("milk", products))
        // Every word in the name but not as one phrase ranks after a phrase inside the name.
        assertEquals(listOf("Buttermilk Amul", "Amul Milk"), names("milk am", listOf(Product(id = "a", name = "Amul Milk"), Product(id = "b", name = "Buttermilk Amul"))))
    }

    @Test
    fun everyWordMustMatchAndTiesGoByPriceThenName() {
        // For tea, Tea at 12.50 counts as price 0 and comes first. Green Tea and the Drinks Tea
        // tie at 5 and go by name, so Green Tea comes before Tea. Chá Verde does not match.
        val products = listOf(
            Product(id = "1", name = "Tea", price = "12.50"),
            Product(id = "2", name = "Tea", category = "Drinks", price = "5"),
            Product(id = "3", name = "Chá Verde", price = "8"),
            Product(id = "4", name = "Green Tea", price = "5"),
        )
        // No product matches xyz, so the whole query finds nothing.
        assertEquals(emptyList<String>(), names("tea xyz", products))
        // A blank query gives no results.
        assertEquals(emptyList<String>(), names("  ", products))
        // A non-integer price counts as 0; equal prices fall back to the name.
        assertEquals(listOf("1", "4", "2"), searchProducts("tea", products).map { it.id })
        // Accents are ignored.
        assertEquals(listOf("Chá Verde"), names("cha", products))
    }

    @Test
    fun historyKeepsTrimmedTermsNewestFirstAtMostEightInPreferences() {
        // The same preferences file the app uses for search history, emptied through save before
        // recording starts.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("dashit_search", 0)
        SearchHistory.prefs = prefs
        SearchHistory.save(emptyList())
        SearchHistory.record(" a ")
        SearchHistory.record("  Tea ")
        SearchHistory.record("milk")
        SearchHistory.record("TEA")
        // Too short once trimmed is dropped; a term again (any case) moves to the front as typed last.
        assertEquals(listOf("TEA", "milk"), SearchHistory.recentTerms.value)
        (1..8).forEach { SearchHistory.record("term $it") }
        // Eight new terms push TEA and milk out, leaving term 8 newest down to term 1.
        assertEquals((8 downTo 1).map { "term $it" }, SearchHistory.recentTerms.value)
        // The preferences hold the same list, joined with newlines.
        assertEquals((8 downTo 1).joinToString("\n") { "term $it" }, prefs.getString("terms", null))
    }
}
