// Short names for kotlinx.coroutines internals that app.coroutines' copies call: checkParallelism (a_2.c),
// LimitedDispatcher (g_2) and the thread-context fold's ThreadState (w_2).
package m5

import app.coroutines.CoroutineDispatcher
import java.util.ArrayDeque
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object a_2 {
    /**
     * Zero or negative levels throw IllegalArgumentException, e.g. c(0).
     */
    @JvmStatic fun c(parallelism: Int) = require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}

/**
 * dispatcher, running at most parallelism of the tasks sent here at once: tasks queue, and up to
 * parallelism workers on dispatcher take them in turn.
 */
class g_2(private val dispatcher: CoroutineDispatcher, private val parallelism: Int, private val name: String?) : CoroutineDispatcher() {
    /**
     * Tasks wait here, and the queue's lock also guards workers.
     */
    private val queue = ArrayDeque<Runnable>()
    private var workers = 0

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        synchronized(queue) {
            queue.addLast(block)
            // At the limit a running worker will take the task, so none is started: with
            // parallelism 2 and two workers busy, the task just waits.
            if (workers >= parallelism) return
            workers++
        }
        // The wrapped dispatcher is called outside the lock.
        dispatcher.dispatch(this, Runnable { work() })
    }

    private fun work() {
        while (true) {
            // On an empty queue, workers is decremented in the same locked step before the worker
            // exits, so dispatch can't count a quitting worker and strand a task.
            val task = synchronized(queue) { queue.pollFirst() ?: null.also { workers-- } } ?: return
            task.run()
        }
    }

    /** The continuation resumes through dispatch. */
    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = object : Continuation<T> {
        override val context = continuation.context
        // Resumptions go through dispatch, so they count against the parallelism limit.
        override fun resumeWith(result: Result<T>) = dispatch(context, Runnable { continuation.resumeWith(result) })
    }

    override fun toString(): String = name ?: "$dispatcher.limitedParallelism($parallelism)"
}

/** The state a fold over a context's thread-context elements carries. */
class w_2(@JvmField val context: CoroutineContext)
