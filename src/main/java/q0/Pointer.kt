package q0

import android.view.MotionEvent

/** A motion-event filter (PointerInteropFilter): a, its onTouchEvent. */
class v_2(@JvmField val a: (MotionEvent) -> Boolean)
