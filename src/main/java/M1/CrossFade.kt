/*
 * Whatever the scope and kind, returns a default fadeIn paired with a default fadeOut, so both
 * contents fade at the same time.
 */
package M1

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/** A capture-free function by kind; kind 7 is an AnimatedContent transition that cross-fades the old content into the new. */
class CrossFade(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): ContentTransform = fadeIn() togetherWith fadeOut()
}
