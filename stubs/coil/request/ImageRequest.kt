// Stand-in for coil 2 (io.coil-kt:coil, served only as Android AARs that need unserved AARs):
// the app's coil 2 calls hand on to coil3 for the JVM (io.coil-kt.coil3), which does the work.
package coil.request

import android.content.Context
import coil3.PlatformContext
import coil3.request.crossfade

/** coil 2's ImageRequest: wraps the coil3 request that the stand-in's loader and AsyncImage use. */
class ImageRequest internal constructor(internal val delegate: coil3.request.ImageRequest) {

    /** coil 2's builder, taking an Android context; coil3 on the JVM builds with PlatformContext.INSTANCE. */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private val builder = coil3.request.ImageRequest.Builder(PlatformContext.INSTANCE)

        fun data(data: Any?): Builder = apply { builder.data(data) }

        fun crossfade(durationMillis: Int): Builder = apply { builder.crossfade(durationMillis) }

        fun memoryCachePolicy(policy: CachePolicy): Builder = apply { builder.memoryCachePolicy(policy) }

        fun size(width: Int, height: Int): Builder = apply { builder.size(width, height) }

        fun build(): ImageRequest = ImageRequest(builder.build())
    }
}
