/*
 * Checks how a CoroutineDispatcher answers lookups and removals by key, using one that never runs
 * its blocks.
 */
package app.coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CoroutineDispatcherTest {
    /** Runs nothing: only its keys are looked at. */
    private class Idle : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) {}
        override fun <T> interceptContinuation(continuation: kotlin.coroutines.Continuation<T>) = continuation
    }

    @Test
    fun aDispatcherIsFoundByTheInterceptorKeyAndKeysRootedThere() {
        val dispatcher = Idle()
        assertSame(dispatcher, dispatcher[ContinuationInterceptor])
        assertSame(dispatcher, dispatcher[CoroutineDispatcher.Key])
        // This key is rooted at CoroutineDispatcher.Key, and its cast always gives null. Its top
        // key is still ContinuationInterceptor, yet a lookup through it finds nothing, and
        // removing by it leaves the dispatcher in place.
        val other = ContextKey<Idle>(CoroutineDispatcher.Key) { null }
        assertSame(ContinuationInterceptor, other.topKey)
        assertNull(dispatcher[other])
        assertSame(EmptyCoroutineContext, dispatcher.minusKey(CoroutineDispatcher.Key))
        assertSame(dispatcher, dispatcher.minusKey(other))
    }
}
