package q0

import android.view.MotionEvent

typealias r = androidx.compose.ui.input.pointer.PointerInputChange

/** A motion-event filter (PointerInteropFilter): a, its onTouchEvent. */
class v_2(@JvmField val a: (MotionEvent) -> Boolean)
