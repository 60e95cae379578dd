/*
 * Dispatches a single-argument call to one of twenty-nine numbered bodies or a default one, picked
 * by tag, each using the captured values receiver and data. Many tags turn an Int index into an
 * element of the data list and hand it to a SelectorFunction or another receiver. The rest send
 * pointer velocity into a channel, apply scroll and drag deltas, register or remove listeners and
 * frame callbacks, place lazy-layout items, or attach content to a lifecycle. Several bodies
 * return n.L_2 built with a distinct number and the objects involved. Each body casts receiver,
 * data and the argument to the types it expects, so a mismatched tag throws ClassCastException.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.order.ui

import L.l0_2

import android.content.Context
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View

import java.lang.ref.WeakReference

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration

import o.e

import q.B0_2
import q.E0_2
import q.g1_2

import t.n0_2

import x0.k1_2
import x0.l1_2
import x0.j
import x0.t0
import app.home.composableLambdaInstance
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Single-argument function whose body is chosen by [tag]; [receiver] and [data]
 * are the two captured values used by that body.
 */
class TaggedFunction(
    @JvmField val tag: Int,
    @JvmField val receiver: Any?,
    @JvmField val data: Any?
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds the tag 20 body with state as receiver and list as data, which are the types that
     * branch casts them to.
     */
    constructor(list: ArrayList<*>, state: MutableState<*>) : this(20, state, list)

    /**
     * Any tag other than 0 to 28 runs the default body, which expects an x0.k_2 argument.
     */
    override fun invoke(obj: Any?): Any? {
        return when (tag) {
            // Tag 0 passes the element to an M1.CrossFade receiver rather than to a
            // SelectorFunction.
            0 -> {
                // For obj 2 this reads data[2] and returns the receiver's result for it, and an
                // index outside the list throws IndexOutOfBoundsException. Tags 1, 2, 9 to 12 and
                // 14 to 17 follow the same pattern with a SelectorFunction receiver.
                val index = (obj as Number).toInt()
                val element = (data as ArrayList<*>)[index]
                (receiver as M1.CrossFade).invoke(element)
            }
            1 -> {
                val index = (obj as Number).toInt()
                val element = (data as ArrayList<*>)[index]
                (receiver as SelectorFunction).invoke(element)
            }
            2 -> {
                val index = (obj as Number).toInt()
                val element = (data as List<*>)[index]
                (receiver as SelectorFunction).invoke(element)
            }
            // trySend never suspends. If the channel cannot take the value, the failure it returns
            // is ignored and the body still yields Unit.
            3 -> {
                (receiver as q.b_2).a.trySend(data as q.i_2)
                Unit
            }
            4 -> {
                val change = obj as PointerInputChange
                val tracker = receiver as r0.c_2
                g.a_2.i(tracker, change)
                val velocityLocal = LocalViewConfiguration
                val node = data as q.M_2
                // The maximum fling velocity of the current view configuration is passed twice to
                // B5.d_2.k. For 8000 both values are 8000, and a zero, negative or NaN value fails
                // the check below.
                val maxVelocity = (node.currentValueOf(velocityLocal) as ViewConfiguration).maximumFlingVelocity
                val velocityLimit = B5.d_2.k(maxVelocity, maxVelocity)
                if (!(R0.o_2.b(velocityLimit) > 0f) || !(R0.o_2.c(velocityLimit) > 0f)) {
                    throw IllegalArgumentException("maximumVelocity should be a positive value. You specified=" + R0.o_2.g(velocityLimit))
                }
                // Each axis tracker computes its velocity against its own limit, and the two
                // results are packed with the same B5.d_2.k call as the limit.
                val xLimit = R0.o_2.b(velocityLimit)
                val xTracker = tracker.a
                val xVelocity = xTracker.calculateVelocity(xLimit)
                val yLimit = R0.o_2.c(velocityLimit)
                val yTracker = tracker.b
                val velocity = B5.d_2.k(xVelocity, yTracker.calculateVelocity(yLimit))
                // Reset both axis trackers
                xTracker.dataPoints.fill(null)
                xTracker.index = 0
                yTracker.dataPoints.fill(null)
                yTracker.index = 0
                // The samples, indexes and c are reset after every computation, even when no
                // channel is present, so the next call starts from empty trackers.
                tracker.c = 0L
                val channel = node.x
                // NaN components are replaced by 0 before sending, so the channel never receives
                // NaN. Nothing is sent while node.x is null.
                if (channel != null) {
                    q.O_2.a
                    val finalVelocity = B5.d_2.k(
                        if (R0.o_2.b(velocity).isNaN()) 0f else R0.o_2.b(velocity),
                        if (R0.o_2.c(velocity).isNaN()) 0f else R0.o_2.c(velocity)
                    )
                    channel.trySend(q.v_2(finalVelocity))
                }
                Unit
            }
            5 -> {
                val delta = (obj as q.t_2).a
                val state = data as q.T_2
                // When state.G is set the delta is negated before the axis is chosen, and the
                // vertical or horizontal part then becomes the amount.
                val directedDelta = d0.c_2.j(if (state.G) -1f else 1f, delta)
                val orientation = state.C
                q.O_2.a
                val amount = if (orientation == Orientation.Vertical) d0.c_2.f(directedDelta) else d0.c_2.e(directedDelta)
                val scrollState = (receiver as J.q_2).a
                val owner = scrollState.m as J.o_2
                // The value that j returns for the amount is stored in the owner's k, and l is
                // reset to 0 on every call.
                val consumed = scrollState.j(amount)
                val ownerState = owner.a
                (ownerState.k as MutableFloatState).floatValue = consumed
                (ownerState.l as MutableFloatState).floatValue = 0f
                Unit
            }
            6 -> {
                val delta = (obj as q.t_2).a
                val axisDelta: Long
                if ((data as E0_2).d == Orientation.Horizontal) {
                    axisDelta = d0.c_2.b(delta, 0f, 1)
                } else {
                    axisDelta = d0.c_2.b(delta, 0f, 2)
                }
                val dragLogic = (receiver as B0_2).a
                // g is set to 1 before either path, so both the overscroll call and E0_2.a see
                // that value.
                dragLogic.g = 1
                val overscroll: OverscrollEffect? = dragLogic.b
                // The overscroll effect takes the delta only when it exists and the scroll state
                // can move forward or backward. Otherwise the delta goes straight to E0_2.a
                // together with dragLogic.h.
                if (overscroll != null && (dragLogic.a.canScrollForward || dragLogic.a.canScrollBackward)) {
                    overscroll.e(axisDelta, dragLogic.g, dragLogic.j)
                } else {
                    E0_2.a(dragLogic, dragLogic.h, axisDelta, 1)
                }
                Unit
            }
            7 -> {
                val scrollable = receiver as g1_2
                val pending = scrollable.e
                // Zeroing e before invoking data ensures the same pending amount is never passed
                // twice, even if the callback throws.
                scrollable.e = 0f
                (data as (Any?) -> Any?).invoke(pending)
                Unit
            }
            8 -> {
                val event = obj as MotionEvent
                val actionMasked = event.actionMasked
                val filter = data as q0.v_2
                // Only ACTION_DOWN updates the receiver's b: it becomes 2 when filter.a returns
                // true for the event and 3 otherwise. Other actions are forwarded, and their
                // result is dropped.
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    val onTouchEvent = filter.a
                    val state = if (!(onTouchEvent.invoke(event) as Boolean)) 3 else 2
                    (receiver as D.l_2).b = state
                } else {
                    val onTouchEvent = filter.a
                    onTouchEvent.invoke(event)
                }
                Unit
            }
            9 -> {
                val index = (obj as Number).toInt()
                val element = (data as List<*>)[index]
                (receiver as SelectorFunction).invoke(element)
            }
            10 -> {
                val index = (obj as Number).toInt()
                val element = (data as ArrayList<*>)[index]
                (receiver as SelectorFunction).invoke(element)
            }
            11 -> {
                val index = (obj as Number).toInt()
                val element = (data as List<*>)[index]
                (receiver as SelectorFunction).invoke(element)
            }
            12 -> {
                val index = (obj as Number).toInt()
                val element = (data as List<*>)[index]
                (receiver as SelectorFunction).invoke(element)
            }
            13 -> {
                val position = (obj as Number).toInt()
                // Tag 13 passes the index as well as the element, so position 4 calls the receiver
                // with 4 and data[4].
                val element = (data as List<*>)[position]
                (receiver as (Int, Any?) -> Any?).invoke(position, element)
            }
            14 -> {
                val index = (obj as Number).toInt()
                val element = (data as List<*>)[index]
                (receiver as SelectorFunction).invoke(element)
            }
            15 -> {
                val index = (obj as Number).toInt()
                val element = (data as ArrayList<*>)[index]
                (receiver as SelectorFunction).invoke(element)
            }
            16 -> {
                val index = (obj as Number).toInt()
                val element = (data as List<*>)[index]
                (receiver as SelectorFunction).invoke(element)
            }
            17 -> {
                val index = (obj as Number).toInt()
                val element = (data as ArrayList<*>)[index]
                (receiver as SelectorFunction).invoke(element)
            }
            18 -> {
                val insets = receiver as n0_2
                val accessCount = insets.t_3
                val view = data as View
                // Listener setup runs only while the counter is 0, so later calls reuse one
                // registration, while the counter rises on every call. requestApplyInsets is sent
                // only if the view is already attached, and the same listener also receives
                // attach-state changes and insets animation callbacks.
                if (accessCount == 0) {
                    i1.s_2.a
                    val listener = insets.u
                    view.setOnApplyWindowInsetsListener(listener)
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    view.setWindowInsetsAnimationCallback(listener)
                }
                insets.t_3++
                n.L_2(4, insets, view)
            }
            19 -> {
                val lineIndex = (obj as Number).toInt()
                // Pairs each span of one line with an item index, starting at line.b, and with
                // constraints from data's a. start is the running total of earlier span sizes, so
                // line.b 5 with spans 2 and 1 gives (5, a(0, 2)) and then (6, a(2, 1)).
                val line = (receiver as G5.d_2).d(lineIndex)
                val spans = line.c_3
                val size = (spans as List<*>).size
                val result = ArrayList<Any?>(size)
                val spanCount = (spans as List<*>).size
                var itemIndex = line.b
                var start = 0
                for (i in 0 until spanCount) {
                    val span = ((spans as List<*>)[i] as v.b_2).a.toInt()
                    val constraints = (data as v.m_2).a(start, span)
                    result.add(Pair(itemIndex, constraints))
                    itemIndex++
                    start += span
                }
                result
            }
            20 -> {
                val placementScope = obj as u0.Q_2
                val items = data as ArrayList<*>
                val itemCount = items.size
                for (i in 0 until itemCount) {
                    val item = items[i] as v.q_2
                    // A q of Int.MIN_VALUE marks an item whose position was never set, and placing
                    // such an item throws.
                    if (item.q == Int.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first")
                    }
                    val placeables = item.h
                    val placeableCount = placeables.size
                    for (j in 0 until placeableCount) {
                        val placeable = placeables[j] as u0.S_2
                        // minOffset is r less placeable.b and maxOffset is s, and together they
                        // bound the overlap test below.
                        val minOffset = item.r - placeable.b
                        val maxOffset = item.s
                        var offset = item.u
                        val key = item.b
                        val animation: w.u_2? = item.k.a(j, key)
                        val layer: GraphicsLayer?
                        if (animation != null) {
                            val animatedOffset = R0.h_2.d(offset, (animation.o.value as R0.h_2).a)
                            // Each offset packs two Ints into a Long, in the high and low 32 bits,
                            // and only the low halves of the current and animated offsets are
                            // compared here.
                            val startY = (offset and 0xffffffffL).toInt()
                            val endY = (animatedOffset and 0xffffffffL).toInt()
                            val overlapsRange = (startY > minOffset || endY > minOffset) &&
                                (startY < maxOffset || endY < maxOffset)
                            // When both low halves are at or below minOffset, or both at or above
                            // maxOffset, and animation.f is true, w.q_2 is launched through
                            // app.coroutines.F.w on animation.a.
                            if (!overlapsRange && animation.f.value as Boolean) {
                                val block = w.q_2(animation, null)
                                app.coroutines.F.w(animation.a, null, null, block, 3)
                            }
                            layer = animation.l
                            offset = animatedOffset
                        } else {
                            layer = null
                        }
                        // With item.d set, the low half becomes q minus that half minus
                        // placeable.b while the high half is kept, so q 1000, low 100 and b 50
                        // give 850.
                        if (item.d) {
                            // Reverse layout: mirror the main-axis offset
                            offset = g.a_2.d(
                                (offset shr 32).toInt(),
                                item.q - (offset and 0xffffffffL).toInt() - placeable.b
                            )
                        }
                        // item.i is added last, and the sum is stored in animation.k, so the
                        // animation records the offset that is actually placed.
                        val finalOffset = R0.h_2.d(offset, item.i)
                        if (animation != null) {
                            animation.k = finalOffset
                        }
                        // With a layer the placeable goes through n0 at finalOffset plus its e_2,
                        // and without one it is placed at finalOffset directly.
                        if (layer != null) {
                            u0.Q_2.a(placementScope, placeable)
                            placeable.n0(R0.h_2.d(finalOffset, placeable.e_2), 0f, layer)
                        } else {
                            u0.Q_2.i(placementScope, placeable, finalOffset)
                        }
                    }
                }
                (receiver as MutableState<*>).value
                Unit
            }
            21 -> {
                // Each new animated value becomes the layer's alpha before data's c is called.
                val value = ((obj as Animatable<Float, AnimationVector1D>).value as Number).toFloat()
                (receiver as GraphicsLayer).alpha = value
                (data as w.u_2).c.invoke()
                Unit
            }
            22 -> {
                val holder = receiver as w.X_2
                val entries = holder.c
                val element = data
                // The element is removed from the holder's c first, and the returned n.L_2 then
                // carries the number 5, the holder and the element.
                entries.remove(element)
                n.L_2(5, holder, element)
            }
            23 -> {
                val context = receiver as Context
                val applicationContext = context.applicationContext
                val callbacks = data as x0.P_2
                // The callbacks are registered on the application context rather than the given
                // context, so they stay registered until they are removed from it.
                applicationContext.registerComponentCallbacks(callbacks)
                n.L_2(6, context, callbacks)
            }
            24 -> {
                val context = receiver as Context
                val applicationContext = context.applicationContext
                // Same as tag 23, but with x0.Q_2 callbacks and the number 7.
                val callbacks = data as x0.Q_2
                applicationContext.registerComponentCallbacks(callbacks)
                n.L_2(7, context, callbacks)
            }
            25 -> {
                val recomposer = data as x0.U_2
                // Wraps the recomposer in SessionCancel with 10 and returns a new t0 that pairs it
                // with the owner.
                val observer = u2.SessionCancel(recomposer, 10)
                val owner = receiver as B.G
                t0(owner, observer)
            }
            26 -> {
                val session = receiver as t0
                // Under the lock on session.c, e is set first. Then every request still reachable
                // through its WeakReference has its pending b passed to a and cleared to null.
                synchronized(session.c) {
                    session.e = true
                    val requests = session.d
                    val count = requests.c
                    if (count > 0) {
                        val entries = requests.a
                        var i = 0
                        // The do-while runs only after count is checked to be above 0, so an empty
                        // request list skips the loop.
                        do {
                            val request = (entries[i] as WeakReference<*>).get() as L0.p_2?
                            if (request != null) {
                                val pending = request.b
                                if (pending != null) {
                                    request.a(pending)
                                    request.b = null
                                }
                            }
                        } while (++i < count)
                    }
                    // h is the last step inside the lock, and cancelling data's b.a runs only
                    // after the lock is released.
                    session.d.h()
                }
                (data as x0.U_2).b.a.cancel()
                Unit
            }
            27 -> {
                val frameClock = receiver as x0.Y_2
                val callback = data as Choreographer.FrameCallback
                synchronized(frameClock.e) {
                    // The lock on e is held while the callback is removed from k.
                    frameClock.k.remove(callback)
                }
                Unit
            }
            // Unregisters the callback from the Choreographer held in the receiver's b.
            28 -> {
                ((receiver as l0_2).b as Choreographer).removeFrameCallback(data as Choreographer.FrameCallback)
                Unit
            }
            else -> {
                val owner = obj as x0.k_2
                val composition = receiver as l1_2
                // Nothing happens once composition.c is true. Otherwise the content is stored
                // first in e.
                if (!composition.c) {
                    val lifecycle = owner.a.lifecycle
                    val content = data as ComposableLambda
                    composition.e = content
                    // On the first call the lifecycle is saved and the composition is added as its
                    // observer. On later calls the content is wrapped and passed to
                    // composition.b.j, but only when the lifecycle is at CREATED or later.
                    if (composition.d == null) {
                        composition.d = lifecycle
                        lifecycle.addObserver(composition)
                    } else if (lifecycle.currentState.compareTo(androidx.lifecycle.Lifecycle.State.CREATED) >= 0) {
                        val body = k1_2(composition, content, 1)
                        val lambda = composableLambdaInstance<ComposableLambda>(-2000640158, true, body)
                        composition.b.j(lambda)
                    }
                }
                Unit
            }
        }
    }
}
