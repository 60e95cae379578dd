/*
 * Checks MapLambda's rank: 2 for a blank image URL, 0 for the URL naming the listed milk despite
 * version, extension and fragment, and 1 otherwise.
 */
package app.map

import app.model.Product
import org.junit.Assert.assertEquals
import org.junit.Test

class MapLambdaTest {
    @Test
    fun cleanPhotoCheckRanksBlankCleanAndOtherPhotos() {
        val check = MapLambda(setOf("milk"), 11)
        assertEquals(2, check(Product(imageUrl = " ")))
        assertEquals(0, check(Product(imageUrl = "https://store.example/img/milk.v2.png#front")))
        assertEquals(1, check(Product(imageUrl = "img/bread.png")))
    }
}
