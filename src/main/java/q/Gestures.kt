// Short names for Compose foundation's drag and scroll internals, as the library branches of
// app.order.ui.TaggedFunction use them (the library's own classes are internal).
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package q

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import kotlinx.coroutines.channels.SendChannel

/** A drag event (DragEvent). */
open class i_2

/** DragStopped: a, the velocity it ended at (packed, as B5.d_2.k makes it). */
class v_2(@JvmField val a: Long) : i_2()

/** DragDelta: a, the packed Offset the pointer moved. */
class t_2(@JvmField val a: Long) : i_2()

/** The drag events' class marker, read before an event is made. */
object O_2 {
    /**
     * Holds i_2's KClass, typed as Any.
     */
    @JvmField val a: Any = i_2::class
}

/** Something that sends drag events (a, the events' channel). */
class b_2(@JvmField val a: SendChannel<i_2>)

/** A drag's node (DragGestureNode): x, the channel its events go to while a drag runs. */
open class M_2 : Modifier.Node(), CompositionLocalConsumerModifierNode {
    /**
     * Starts null, so a reader must check it before sending.
     */
    @JvmField var x: SendChannel<i_2>? = null
}

/** A draggable's settings: C, its orientation; G, whether its direction is reversed. */
class T_2(@JvmField var C: Orientation, @JvmField var G: Boolean)

/**
 * A scrollable's scrolling (ScrollingLogic): a its state, b its overscroll, d its orientation; g is
 * the latest scroll's source (1 user input, 2 a side effect), h the scope scrolls go to, j a scroll
 * of a delta that overscroll runs.
 */
class E0_2(@JvmField val a: ScrollableState, @JvmField val b: OverscrollEffect?, @JvmField val d: Orientation) {
    /**
     * Starts at 1, user input. j hands on whatever value g has when it runs.
     */
    @JvmField var g = 1
    /**
     * This default scope returns every pixel it is given. Until h is replaced, a scroll reports
     * its whole delta as consumed.
     */
    @JvmField var h: ScrollScope = object : ScrollScope {
        override fun scrollBy(pixels: Float) = pixels
    }
    /**
     * The delta's x and y go to the companion's a along with the current h and g. Both are read on
     * each call, so replacing them changes later scrolls.
     */
    @JvmField val j: (Offset) -> Offset = { delta -> d0.c_2(a(this, h, d0.c_2.a(delta.x, delta.y), g)) }

    /**
     * Only the axis along d is scrolled, and the other axis is always 0 in the result. If the
     * scope takes 12 of a vertical scroll, the packed result holds 0 and 12.
     */
    companion object {
        /** Scrolls scope by delta's part along the orientation; gives back the part it took, packed. */
        @JvmStatic fun a(logic: E0_2, scope: ScrollScope, delta: Long, source: Int): Long =
            if (logic.d == Orientation.Horizontal) d0.c_2.a(scope.scrollBy(d0.c_2.e(delta)), 0f) else d0.c_2.a(0f, scope.scrollBy(d0.c_2.f(delta)))
    }
}

/** A scrollable's node: a, its scrolling. */
class B0_2(@JvmField val a: E0_2)

/** A scrollable with e, the delta not yet delivered. */
class g1_2 {
    /**
     * Starts at 0, with nothing pending.
     */
    @JvmField var e = 0f
}
