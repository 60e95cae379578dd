/*
 * Checks VelocityTracker's fit of timed positions, its clamp to the given maximum and the cases
 * that give no velocity.
 */
package velocity

import org.junit.Assert.assertEquals
import org.junit.Test

class VelocityTrackerTest {
    /**
     * Each pair is (time in ms, position), handed to addPosition as position then time.
     */
    private fun tracker(vararg samples: Pair<Long, Float>) = VelocityTracker().apply { samples.forEach { addPosition(it.second, it.first) } }

    @Test
    fun linearMotionGivesItsSpeedClampedToTheMaximum() {
        // 2 units a millisecond: 2000 a second.
        val moving = tracker(*Array(5) { 1000L + it * 10 to 2f * it * 10 })
        assertEquals(2000f, moving.calculateVelocity(10000f), 0.5f)
        // A maximum of 500 clamps 2000 down to 500, and in the other direction -3000 up to -500.
        assertEquals(500f, moving.calculateVelocity(500f))
        val back = tracker(*Array(5) { 1000L + it * 10 to -3f * it * 10 })
        assertEquals(-500f, back.calculateVelocity(500f))
    }

    @Test
    fun samplesBeforeAPauseOrTooFewGiveNoVelocity() {
        // Only the last two follow the 60 ms gap: under the three a fit needs.
        assertEquals(0f, tracker(0L to 0f, 10L to 50f, 70L to 60f, 80L to 70f).calculateVelocity(1000f))
        // With no samples there is nothing to fit, so the result is 0.
        assertEquals(0f, VelocityTracker().calculateVelocity(1000f))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aMaximumMustBePositive() {
        VelocityTracker().calculateVelocity(0f)
    }
}
