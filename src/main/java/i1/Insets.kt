// Short names for ViewCompat's insets listeners, on the platform View.
package i1

import android.view.View
import android.view.WindowInsetsAnimation

/**
 * Calls the platform View methods directly, with no compatibility layer; the insets-animation
 * callback needs API 30 or newer.
 */
object s_2 {
    /** The class's marker, read before its first use. */
    @JvmField val a: Any = s_2::class

    /** setWindowInsetsAnimationCallback. */
    @JvmStatic fun b(view: View, callback: WindowInsetsAnimation.Callback?) = view.setWindowInsetsAnimationCallback(callback)
}

/**
 * Sets the listener straight on the View.
 */
object l_2 {
    /** setOnApplyWindowInsetsListener. */
    @JvmStatic fun u(view: View, listener: View.OnApplyWindowInsetsListener?) = view.setOnApplyWindowInsetsListener(listener)
}
