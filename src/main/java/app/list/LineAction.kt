/*
 * Defers calling fn with line until the tap, casting fn so any line type can be passed; fn's
 * result is discarded.
 */
package app.list

/** A list line's tap: fn gets the line (code tells select, quantity and remove apart for the caller). */
class LineAction(private val fn: Function1<*, *>, private val line: Any?, private val code: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (fn as (Any?) -> Any?).invoke(line)
    }
}
