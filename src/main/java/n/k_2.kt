/*
 * Converts one-based strategy numbers to ordinals, so 2 gives 1.
 */
package n

/** The velocity tracker's strategy as its enum's ordinal: strategy 1 (least squares) is 0, 2 (impulse) is 1. */
object k_2 {
    @JvmStatic fun e(strategy: Int): Int = strategy - 1
}
