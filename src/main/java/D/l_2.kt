/*
 * Holds one mutable int, b, which starts at 0.
 */
package D

/** A motion-event filter's dispatch state (b: 2 the filter takes the gesture, 3 it does not). */
class l_2 {
    @JvmField var b = 0
}
