/*
 * Holds an optional connection in b; a closes whichever connection it is given, not b.
 */
package L0

import android.view.inputmethod.InputConnection

/** An input connection that can let go of its editor (NullableInputConnectionWrapper): b, the connection; a closes one. */
class p_2(@JvmField var b: InputConnection?) {
    fun a(delegate: InputConnection) = delegate.closeConnection()
}
