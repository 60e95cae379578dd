package app.coroutines

import kotlin.coroutines.CoroutineContext

/** Fold and combine steps over context elements, chosen by [kind]. */
class ContextCombiner(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(result: Any?, element: Any?): Any? {
        when (kind) {
            0 -> {
                return result as Boolean
            }
            1 -> {
                return (result as CoroutineContext).plus(element as CoroutineContext.Element)
            }
            2 -> {
                return (result as CoroutineContext).plus(element as CoroutineContext.Element)
            }
            // counts elements
            3 -> {
                // Counts one per element. The accumulator must already be an Int, or the cast
                // throws.
                return result as Int + 1
            }
            // counts D0_2 elements; a count of 0 is replaced by the element itself
            4 -> {
                if (element is D0_2) {
                    // A non-Int accumulator counts as 1. Starting from 0, the first D0_2 gives the
                    // element itself, the second gives 2 and the third gives 3.
                    val count = result as? Int ?: 1
                    return if (count == 0) element else count + 1
                }
                return result
            }
            // first D0_2 found
            5 -> {
                // Once a D0_2 is held, it is kept and later elements are ignored.
                val found = result as D0_2?
                return found ?: (element as? D0_2)
            }
            6 -> {
                return result as m5.w_2
            }
            else -> {
                return (element as Counted).count
            }
        }
    }
}

/** An element that tells how many it stands for (the last kind's argument; not the app's catalog Category). */
interface Counted {
    val count: Int
}
