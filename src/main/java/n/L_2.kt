/*
 * Ends a disposable effect by kind, casting a and b to suit that kind, so a mismatched pair throws
 * only when dispose runs. Any kind but 4 and 5 unregisters the callbacks.
 */
package n

import android.content.ComponentCallbacks
import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectResult

/**
 * A disposable effect's end, chosen by kind: 4 stops reading the window insets (the last reader
 * takes the listeners off the view b); 5 puts key b back among holder a's composed keys; 6 and 7
 * take the callbacks b off context a's application.
 */
class L_2(private val kind: Int, private val a: Any?, private val b: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            4 -> {
                val insets = a as t.n0_2
                // Each reader's end takes one off the count. With two readers, only the second
                // dispose reaches 0 and detaches.
                insets.t_3--
                if (insets.t_3 == 0) {
                    val view = b as View
                    i1.l_2.u(view, null)
                    i1.s_2.b(view, null)
                    view.removeOnAttachStateChangeListener(insets.u)
                }
            }
            5 -> (a as w.X_2).c.add(b)
            else -> (a as Context).applicationContext.unregisterComponentCallbacks(b as ComponentCallbacks)
        }
    }
}
