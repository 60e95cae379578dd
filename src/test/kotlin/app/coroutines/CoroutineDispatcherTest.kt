package app.coroutines

import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CoroutineDispatcherTest {
    /** Runs tasks when told to. */
    private class Queued : CoroutineDispatcher() {
        val tasks = ConcurrentLinkedQueue<Runnable>()
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            tasks.add(block)
        }
        override fun <T> interceptContinuation(continuation: kotlin.coroutines.Continuation<T>) = continuation
    }

    @Test
    fun aDispatcherIsFoundByTheInterceptorKeyAndKeysRootedThere() {
        val dispatcher = Queued()
        assertSame(dispatcher, dispatcher[ContinuationInterceptor])
        assertSame(dispatcher, dispatcher[CoroutineDispatcher.Key])
        val other = ContextKey<Queued>(CoroutineDispatcher.Key) { null }
        assertSame(ContinuationInterceptor, other.topKey)
        assertNull(dispatcher[other])
        assertSame(EmptyCoroutineContext, dispatcher.minusKey(CoroutineDispatcher.Key))
        assertSame(dispatcher, dispatcher.minusKey(other))
    }

    @Test
    fun limitedParallelismRunsAtMostThatManyAtOnce() {
        val dispatcher = Queued()
        val limited = dispatcher.limitedParallelism(1, null)
        val ran = mutableListOf<Int>()
        for (i in 1..3) limited.dispatch(EmptyCoroutineContext, Runnable { ran.add(i) })
        // One worker took all three, in order.
        assertEquals(1, dispatcher.tasks.size)
        dispatcher.tasks.poll().run()
        assertEquals(listOf(1, 2, 3), ran)
        try {
            dispatcher.limitedParallelism(0, null)
            throw AssertionError("parallelism 0 accepted")
        } catch (e: IllegalArgumentException) {
            assertEquals("Expected positive parallelism level, but got 0", e.message)
        }
    }
}
