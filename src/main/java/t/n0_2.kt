/*
 * Shares one listener among all readers of a view's window insets and counts those readers. L_2's
 * kind 4 counts down and detaches the listener at zero.
 */
package t

import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation

/**
 * The window insets' holder (WindowInsetsHolder): t_3 counts the layouts reading it; u listens to
 * the view's insets, their animations and its attaching.
 */
class n0_2 {
    @JvmField var t_3 = 0
    @JvmField val u = InsetsListener()

    /** Keeps the last insets the view got (insets) and asks for them again on attaching. */
    class InsetsListener : WindowInsetsAnimation.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE), View.OnApplyWindowInsetsListener,
        View.OnAttachStateChangeListener {
        @JvmField var insets: WindowInsets? = null

        override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
            // The insets are returned as given, not consumed.
            this.insets = insets
            return insets
        }

        // Animation frames overwrite insets too, so it follows an animation step by step, not just
        // its end.
        override fun onProgress(insets: WindowInsets, animations: MutableList<WindowInsetsAnimation>): WindowInsets {
            this.insets = insets
            return insets
        }

        // Attaching asks the view to dispatch its insets again.
        override fun onViewAttachedToWindow(view: View) = view.requestApplyInsets()

        override fun onViewDetachedFromWindow(view: View) {}
    }
}
