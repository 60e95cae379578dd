// Short names for Compose's lazy layout item animation, as app.order.ui.TaggedFunction (tags 20-22) uses it.
package w

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * An item's placement animation (LazyLayoutItemAnimation): o, the offset it adds now (an R0.h_2);
 * f, whether it runs; a, the scope it runs in; l, the layer it draws in; k, the item's final offset;
 * c, what to call when the layer's properties change.
 */
class u_2(@JvmField val a: CoroutineScope, @JvmField val l: androidx.compose.ui.graphics.layer.GraphicsLayer?, @JvmField val c: () -> Unit) {
    /**
     * The states are typed Any?, so readers cast; o starts at the same zero offset that q_2 resets
     * it to.
     */
    @JvmField val o: MutableState<Any?> = mutableStateOf(R0.h_2(0L))
    /**
     * Starts false, so a new animation counts as not running until something sets it.
     */
    @JvmField val f: MutableState<Any?> = mutableStateOf(false)
    @JvmField var k = 0L
}

/** Stops an animation's placement run: no offset added, not running. */
class q_2(private val animation: u_2, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Never suspends and ignores scope: both writes land as soon as it is invoked.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        animation.o.value = R0.h_2(0L)
        animation.f.value = false
    }
}

/** The keys of items composed before (LazySaveableStateHolder's c). */
class X_2 {
    /**
     * mutableSetOf keeps first-insertion order and holds each key once, however often it is added.
     */
    @JvmField val c: MutableSet<Any?> = mutableSetOf()
}
