// Stand-in for coil 2 (io.coil-kt:coil, served only as Android AARs that need unserved AARs):
// the app's coil 2 calls hand on to coil3 for the JVM (io.coil-kt.coil3), which does the work.
package coil

import android.content.Context
import coil.request.ImageRequest
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.Disposable
import coil3.request.ImageResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/** coil 2's ImageLoader, as far as the app uses it: a holder of coil3's loader that can enqueue. */
class ImageLoader internal constructor(internal val delegate: coil3.ImageLoader) {
    /**
     * Starts loading in the background and returns at once, as in coil 2. coil3's own enqueue
     * starts on Dispatchers.Main, which this JVM build has none of; its execute needs none, so it
     * runs here on a background scope.
     */
    fun enqueue(request: ImageRequest): Disposable {
        val result = enqueueScope.async { delegate.execute(request.delegate) }
        return object : Disposable {
            override val job: Deferred<ImageResult> get() = result
            override val isDisposed: Boolean get() = !result.isActive
            override fun dispose() {
                result.cancel()
            }
        }
    }

    private val enqueueScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}

/**
 * coil3's singleton loader, fetching http(s) URLs with OkHttp. setSafe leaves a loader that was
 * already made alone (coil3's default one also finds OkHttp through its service loader).
 */
internal val singletonLoader: ImageLoader by lazy {
    SingletonImageLoader.setSafe { context ->
        coil3.ImageLoader.Builder(context)
            .components { add(OkHttpNetworkFetcherFactory()) }
            .build()
    }
    ImageLoader(SingletonImageLoader.get(PlatformContext.INSTANCE))
}

/** coil 2's `Context.imageLoader`: the app-wide loader. The Android context isn't needed on the JVM. */
val Context.imageLoader: ImageLoader
    get() = singletonLoader
