package app.order.ui

import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.runDesktopComposeUiTest
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import app.ui.ItemKeyLambda
import e2.Product
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** TaggedFunction's branches: list keys, and the library copies (drag, scroll, touch, grid, placement, effects' ends, input sessions). */
@OptIn(ExperimentalTestApi::class, ExperimentalFoundationApi::class)
@RunWith(RobolectricTestRunner::class)
class TaggedFunctionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun keysComeFromTheItemAtTheIndex() {
        assertEquals("p2", ItemKeyLambda(15, SelectorFunction(13), arrayListOf(Product(id = "p1"), Product(id = "p2")))(1))
        assertEquals("1:b", TaggedFunction(13, { i: Int, item: Any? -> "$i:$item" }, listOf("a", "b")).invoke(1))
    }

    private fun change(time: Long, x: Float) =
        PointerInputChange(PointerId(0), time, Offset(x, 5f), true, time - 10, Offset(x - 10f, 5f), time > 0, false)

    private class NodeElement(val node: q.M_2) : ModifierNodeElement<q.M_2>() {
        override fun create() = node
        override fun update(node: q.M_2) {}
        override fun hashCode() = node.hashCode()
        override fun equals(other: Any?) = other is NodeElement && other.node === node
    }

    @Test
    fun aDragsEndSendsItsVelocityAndClearsTheTrackers() = runDesktopComposeUiTest(100, 100) {
        val node = object : q.M_2() {}
        val events = Channel<q.i_2>(Channel.UNLIMITED)
        node.x = events
        setContent { Box(Modifier.size(10.dp).then(NodeElement(node))) }
        val tracker = r0.c_2()
        runOnIdle {
            // 10 px every 10 ms along x: 1000 px/s; y stays.
            for (i in 0..3) g.a_2.i(tracker, change(i * 10L, i * 10f))
            TaggedFunction(4, tracker, node).invoke(change(40L, 40f))
        }
        val stopped = events.tryReceive().getOrThrow() as q.v_2
        assertEquals(1000f, R0.o_2.b(stopped.a), 1f)
        assertEquals(0f, R0.o_2.c(stopped.a), 0.01f)
        assertTrue(tracker.a.dataPoints.all { it == null } && tracker.b.dataPoints.all { it == null })
        assertEquals(0L, tracker.c)
    }

    @Test
    fun dragsScrollAlongTheOrientationOnly() {
        val taken = ArrayList<Float>()
        val state = ScrollableState { taken += it; it / 2 }
        // Tag 5: reversed, vertical: the y part, negated; the owner keeps what was taken.
        val last = mutableFloatStateOf(-1f)
        val pending = mutableFloatStateOf(5f)
        TaggedFunction(5, J.q_2(J.Target(J.o_2(J.Deltas(last, pending)), state)), q.T_2(Orientation.Vertical, true)).invoke(q.t_2(d0.c_2.a(3f, 8f)))
        assertEquals(listOf(-8f), taken)
        assertEquals(listOf(-4f, 0f), listOf(last.floatValue, pending.floatValue))
        // Tag 6: horizontal, with no overscroll straight to the scroll scope, else through the overscroll.
        val logic = q.E0_2(state, null, Orientation.Horizontal)
        logic.h = object : ScrollScope {
            override fun scrollBy(pixels: Float) = state.dispatchRawDelta(pixels)
        }
        TaggedFunction(6, q.B0_2(logic), logic).invoke(q.t_2(d0.c_2.a(3f, 8f)))
        assertEquals(listOf(-8f, 3f), taken)
        val seen = ArrayList<Offset>()
        val overscroll = object : OverscrollEffect {
            override val isInProgress = false
            override val effectModifier: Modifier = Modifier
            override fun applyToScroll(delta: Offset, source: NestedScrollSource, performScroll: (Offset) -> Offset): Offset {
                seen += delta
                return performScroll(delta)
            }
            override suspend fun applyToFling(velocity: Velocity, performFling: suspend (Velocity) -> Velocity) {}
        }
        val withOverscroll = q.E0_2(state, overscroll, Orientation.Horizontal)
        withOverscroll.h = logic.h
        TaggedFunction(6, q.B0_2(withOverscroll), withOverscroll).invoke(q.t_2(d0.c_2.a(3f, 8f)))
        assertEquals(listOf(Offset(3f, 0f)), seen)
        assertEquals(listOf(-8f, 3f, 3f), taken)
        // Tag 7: the pending delta is handed on once.
        val scrollable = q.g1_2().apply { e = 7f }
        val got = ArrayList<Any?>()
        val deliver = object : Y4.c_2<Any?, Any?> {
            override fun invoke(p: Any?) = got.add(p)
        }
        TaggedFunction(7, scrollable, deliver).invoke(null)
        assertEquals(listOf<Any?>(7f), got)
        assertEquals(0f, scrollable.e)
    }

    @Test
    fun onlyAPressDecidesWhetherTheFilterTakesTheGesture() {
        val state = D.l_2()
        val seen = ArrayList<Int>()
        val filter = q0.v_2 { seen += it.actionMasked; it.actionMasked == MotionEvent.ACTION_DOWN && seen.size == 1 }
        TaggedFunction(8, state, filter).invoke(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals(2, state.b)
        TaggedFunction(8, state, filter).invoke(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0f, 0f, 0))
        assertEquals(2, state.b)
        TaggedFunction(8, state, filter).invoke(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals(3, state.b)
        assertEquals(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN), seen)
    }

    @Test
    fun aGridLinesItemsGetTheirSlotsWidths() {
        // Spans 2, 1, 3, 1 in lines of 3 slots: [2, 1], [3], [1].
        val lines = G5.d_2(listOf(2, 1, 3, 1), 3)
        val slots = v.m_2(intArrayOf(100, 100, 100), 10, true)
        assertEquals(listOf(0 to Constraints.fixedWidth(210), 1 to Constraints.fixedWidth(100)), TaggedFunction(19, lines, slots).invoke(0))
        assertEquals(listOf(2 to Constraints.fixedWidth(320)), TaggedFunction(19, lines, slots).invoke(1))
    }

    @Test
    fun itemsArePlacedAtTheirOffsetMirroredWhenReversed() {
        val placeable = u0.S_2(20, 0L)
        val item = v.q_2("k", listOf(placeable), v.Animator(emptyMap()), 100, 0, 100, g.a_2.d(5, 10), g.a_2.d(1, 1), true)
        TaggedFunction(arrayListOf(item), mutableStateOf(0)).invoke(u0.Q_2())
        // y: 100 - 10 - 20 = 70, then the visual offset (1, 1).
        assertEquals(g.a_2.d(6, 71), placeable.position)
        item.q = Int.MIN_VALUE
        assertThrows(IllegalArgumentException::class.java) { TaggedFunction(arrayListOf(item), mutableStateOf(0)).invoke(u0.Q_2()) }
    }

    @Test
    fun effectsUndoWhatTheyDidWhenTheyEnd() {
        // Tag 22: a key leaves the composed keys while its item shows, and comes back after.
        val holder = w.X_2().apply { c += "k" }
        val shown = TaggedFunction(22, holder, "k").invoke(null) as DisposableEffectResult
        assertFalse("k" in holder.c)
        shown.dispose()
        assertTrue("k" in holder.c)
        // Tag 23: the cache follows configuration changes while registered, and no longer after.
        val cache = x0.P_2().apply { a["icon"] = 1 }
        val registered = TaggedFunction(23, app, cache).invoke(null) as DisposableEffectResult
        app.onConfigurationChanged(Configuration())
        assertTrue(cache.a.isEmpty())
        registered.dispose()
        cache.a["icon"] = 1
        app.onConfigurationChanged(Configuration())
        assertEquals(1, cache.a["icon"])
        // Tag 18: the insets listener goes on the view once, however many read it.
        val insets = t.n0_2()
        val view = View(app)
        val first = TaggedFunction(18, insets, view).invoke(null) as DisposableEffectResult
        val second = TaggedFunction(18, insets, view).invoke(null) as DisposableEffectResult
        assertEquals(2, insets.t_3)
        first.dispose()
        second.dispose()
        assertEquals(0, insets.t_3)
    }

    @Test
    fun endingAnInputSessionClosesItsConnectionsAndItsJob() {
        val job = Job()
        val service = x0.U_2(x0.U_2.Session(job))
        val session = TaggedFunction(25, B.G { BaseInputConnection(View(app), false) }, service).invoke(null) as x0.t0
        val connection = L0.p_2(BaseInputConnection(View(app), false))
        session.d.add(connection)
        TaggedFunction(26, session, service).invoke(null)
        assertTrue(session.e)
        assertNull(connection.b)
        assertEquals(0, session.d.c)
        assertTrue(job.isCancelled)
    }
}
