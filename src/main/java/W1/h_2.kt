package W1

import android.content.Context
import coil.request.ImageRequest

/** Short name for an image request builder: c is the data, b the crossfade, a builds. */
class h_2(context: Context) {
    private val builder = ImageRequest.Builder(context)
    var c: Any? = null

    fun b(crossfadeMillis: Int) {
        builder.crossfade(crossfadeMillis)
    }

    fun a(): ImageRequest = builder.data(c).build()
}
