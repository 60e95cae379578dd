/*
 * Reads a ScrollState's maxValue on each call, so callers get the current scroll range rather than
 * a captured number.
 */
package app.image.state

import androidx.compose.foundation.ScrollState

/** A snapshot read of a scroll state: kind 3 its furthest scroll (maxValue). */
class ImageStateTask(private val source: ScrollState, private val kind: Int) : () -> Int {
    override fun invoke(): Int = source.maxValue
}
