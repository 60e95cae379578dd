// Short names for composition locals and frame callbacks, as app.order.ui.TaggedFunction uses them.
package L

/** A composition local of any type. */
typealias X0_2 = androidx.compose.runtime.CompositionLocal<*>

/** A Choreographer frame callback. */
typealias C_2 = android.view.Choreographer.FrameCallback

/** The Android frame clock's part the drag code reads: b, its Choreographer. */
class l0_2(@JvmField val b: Any?)
