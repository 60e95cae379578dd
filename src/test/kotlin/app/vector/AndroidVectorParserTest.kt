/*
 * Checks that getNamedFloat reads a value only when the tag carries that attribute.
 */
package app.vector

import android.content.res.XmlResourceParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AndroidVectorParserTest {
    @Test
    fun aFloatIsReadOnlyWhenTheTagHasIt() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.alpha, "0.5").build()
        val array = RuntimeEnvironment.getApplication().obtainStyledAttributes(attrs, intArrayOf(android.R.attr.alpha))
        val parser = AndroidVectorParser(attrs as XmlResourceParser)
        assertEquals(0.5f, parser.getNamedFloat(array, "alpha", 0, 1f))
        // The tag has no width, so the default 1f comes back even though the array holds an alpha
        // at index 0.
        assertEquals(1f, parser.getNamedFloat(array, "width", 0, 1f))
    }
}
