/*
 * Lets an osmdroid map listener handle scroll and zoom alike in a single a().
 */
package z5

import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent

/** Short name for osmdroid's MapListener with its scroll and zoom folded into a(). */
interface a_2 : MapListener {
    /**
     * Gets no event, so it cannot tell a scroll from a zoom.
     */
    fun a()

    override fun onScroll(event: ScrollEvent?): Boolean {
        a()
        return false
    }

    override fun onZoom(event: ZoomEvent?): Boolean {
        a()
        return false
    }
}
