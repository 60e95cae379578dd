/*
 * Checks that CallbackAdapter of kind 0 hands its callback a 100-character text cut to its first
 * 80.
 */
package app.address

import org.junit.Assert.assertEquals
import org.junit.Test

class CallbackAdapterTest {
    @Test
    fun textIsCutTo80Characters() {
        var got: Any? = null
        CallbackAdapter(0, object : (Any?) -> Any? {
            override fun invoke(p1: Any?): Any? = p1.also { got = it }
        })("x".repeat(100))
        assertEquals("x".repeat(80), got)
    }
}
