/*
 * Wraps a callback as a function object that only runs it.
 */
package p2

/** The remembered click of the wallet sheet's button (kind 15): runs the callback. */
class Callback(private val callback: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = callback()
}
