/*
 * Receives a frame time and does nothing with it.
 */
package M1

/** A frame callback that only waits for the frame: kind is the caller's tag. */
class FrameCallback(private val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {}
}
