/*
 * Checks that ItemKeyLambda, given index 1 of a two-product list, yields p2, the id of the product
 * at that index.
 */
package app.order.ui

import app.ui.ItemKeyLambda
import app.model.Product
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** TaggedFunction's list keys. */
@RunWith(RobolectricTestRunner::class)
class TaggedFunctionTest {
    @Test
    fun keysComeFromTheItemAtTheIndex() {
        assertEquals("p2", ItemKeyLambda(15, SelectorFunction(13), arrayListOf(Product(id = "p1"), Product(id = "p2")))(1))
    }
}
