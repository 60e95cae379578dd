package app.shop

import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Loads the cached set from [file], then refreshes it from the remote manifest and rewrites the cache. */
class CatalogSyncJob(
  private val file: File
) {
  suspend fun sync(scope: CoroutineScope) {
    // A failed cache read is ignored, so the remote refresh below still runs.
    runCatching {
      if (file.exists()) {
        couponsStore.value = parseCoupons(file.readText())
      }
    }
    // Any network or parse failure leaves the current set and the cache as they were.
    runCatching {
      val base = URL(app.setup.Endpoints.store + "/catalog/clean-photos-v1.json")
      val conn = base.openConnection() as HttpURLConnection
      conn.connectTimeout = 10000
      conn.readTimeout = 15000
      val text = conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
      val parsed = parseCoupons(text)
      // An empty download neither replaces the current set nor the cache.
      if (parsed.isNotEmpty()) {
        couponsStore.value = parsed
        // The raw downloaded text is cached, so the next start parses the same data.
        file.writeText(text)
      }
    }
  }

}
