package M1

/** A frame callback that only waits for the frame: kind is the caller's tag. */
class FrameCallback(private val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {}
}

/** A key selector of a list's item. */
typealias c_2 = (Any?) -> Any?
