/*
 * Pairs one tracker per axis with the last sample's time, which starts at 0.
 */
package r0

/** A 2-D velocity tracker (Compose's VelocityTracker): a and b track x and y, c is the last sample's time in ms. */
class c_2 {
    @JvmField val a = velocity.VelocityTracker()
    @JvmField val b = velocity.VelocityTracker()
    @JvmField var c = 0L
}
