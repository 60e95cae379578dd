/*
 * Checks how far apart FontFallback.styleDistance puts two font styles.
 */
package font

import android.graphics.fonts.FontStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FontFallbackTest {
    @Test
    fun styleDistanceCountsHundredsOfWeightAndTwoForASlant() {
        val regular = FontStyle(400, FontStyle.FONT_SLANT_UPRIGHT)
        // 300 apart in weight counts 3 and the change of slant 2, giving 5; 50 apart counts
        // nothing.
        assertEquals(5, FontFallback.styleDistance(regular, FontStyle(700, FontStyle.FONT_SLANT_ITALIC)))
        assertEquals(0, FontFallback.styleDistance(regular, FontStyle(450, FontStyle.FONT_SLANT_UPRIGHT)))
    }
}
