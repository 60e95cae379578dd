/*
 * Forwards to kotlinx.coroutines under short names: a delay, a launch whose null context and start
 * fall back to library defaults, and an identity-hash hex string.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

typealias D_2 = CoroutineScope

/** Short names for kotlinx.coroutines' top-level functions: i is delay, w is launch (mask 3: defaults). */
object F {
    @JvmStatic suspend fun i(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /**
     * Nulls become EmptyCoroutineContext and CoroutineStart.DEFAULT, the values launch takes when
     * those arguments are omitted, so null for both behaves like launch(block).
     */
    @JvmStatic
    fun w(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /** hexAddress: the object's identity hash in hex, as toString names it. */
    @JvmStatic fun m(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}
