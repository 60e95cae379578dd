/*
 * Wraps a one-shot location request in a suspending call. On API 30 and up it uses
 * getCurrentLocation with a CancellationSignal; below that it uses requestSingleUpdate with a
 * SingleLocationListener that resumes the coroutine. On either path, cancelling the coroutine
 * cancels the platform request.
 */
package app.shop

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Current device position from [provider], fetched once and cancelable. */
class CurrentLocationFetcher(
  private val locationManager: android.location.LocationManager,
  private val provider: String,
  private val context: android.content.Context,
) {
  suspend fun fetch(): android.location.Location? =
    suspendCancellableCoroutine { cont ->
      if (android.os.Build.VERSION.SDK_INT >= 30) {
        // Cancelling the caller cancels the pending request.
        val cancel = android.os.CancellationSignal()
        cont.invokeOnCancellation { cancel.cancel() }
        locationManager.getCurrentLocation(provider, cancel, context.mainExecutor) { fix -> cont.resume(fix) }
      } else {
        // The listener resumes with the first fix, and cancellation unregisters it so no update
        // arrives later.
        val listener = SingleLocationListener(cont)
        cont.invokeOnCancellation { locationManager.removeUpdates(listener) }
        @Suppress("DEPRECATION", "MissingPermission")
        locationManager.requestSingleUpdate(provider, listener, context.mainLooper)
      }
    }
}
