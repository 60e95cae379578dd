// The Android frame clock as app.order.ui.TaggedFunction reads it.
package L

/** The Android frame clock's part the drag code reads: b, its Choreographer. */
class l0_2(@JvmField val b: Any?)
