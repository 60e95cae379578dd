/*
 * Warms the image pipeline with thumbnails for the home screen. It gathers the first four items of
 * each category and the first six rail item URLs of each rail. Only on a qualifying network does
 * it resolve them, keep those starting with "http", drop duplicates, cap the set at 300, and
 * enqueue Coil requests. The requests are 400×400 and skip the memory cache. The scope argument is
 * not used.
 */
package app.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.MutableState
import app.feed.FilterItem
import app.order.ui.ShopSortOrder
import app.shop.resolve
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope

internal class ImagePrefetcher(
    val context: Context,
    val categories: androidx.compose.runtime.State<List<ShopSortOrder>>,
    val rails: androidx.compose.runtime.State<List<FilterItem>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val categoryUrls = ArrayList<String>()
        for (value in this.categories.value) {
            // For each category, the items themselves are collected as URL strings; for rails,
            // each item's url field is used instead.
            categoryUrls.addAll(value.items.take(4))
        }
        val railUrls = ArrayList<String>()
        for (rail in this.rails.value) {
            val iterable = rail.items.take(6)
            railUrls.addAll(iterable.map { it.url })
        }
        val allUrls = categoryUrls + railUrls
        val appContext = this.context
        val systemService = appContext.getSystemService(ConnectivityManager::class.java)
        // If there is no ConnectivityManager or no active network, this is null, the capability
        // check below gives false, and nothing is prefetched.
        val networkCapabilities: NetworkCapabilities? =
            systemService?.getNetworkCapabilities(systemService.activeNetwork)
        // Prefetch only on an unmetered network
        val hasCapability = networkCapabilities?.hasCapability(11) ?: false
        if (hasCapability) {
            val loader = appContext.imageLoader
            val resolvedUrls = ArrayList<String>(allUrls.size)
            for (url in allUrls) {
                resolvedUrls.add(resolve(url))
            }
            val httpUrls = ArrayList<String>()
            for (url in resolvedUrls) {
                // The "http" prefix keeps both http and https URLs and drops any other scheme the
                // resolve step may return.
                if (url.startsWith("http")) {
                    httpUrls.add(url)
                }
            }
            // Duplicates are removed before the cap. For example, 350 URLs with 100 repeats give
            // 250 distinct ones, and all of them are enqueued.
            for (s in httpUrls.distinct().take(300)) {
                val builder = ImageRequest.Builder(appContext)
                builder.data(s)
                // Disabling the memory cache keeps up to 300 prefetched images from filling memory
                // the visible screen needs.
                builder.memoryCachePolicy(CachePolicy.DISABLED)
                builder.size(400, 400)
                val request = builder.build()
                loader.enqueue(request)
            }
        }
    }
}
