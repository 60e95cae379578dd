/*
 * One method: fill in the given EditorInfo and return the InputConnection an editor talks to.
 */
package B

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

/** A request for an input method (PlatformTextInputMethodRequest): the connection to an editor. */
fun interface G {
    fun createInputConnection(outAttributes: EditorInfo): InputConnection
}
