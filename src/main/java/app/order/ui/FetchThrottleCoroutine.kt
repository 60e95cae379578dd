package app.order.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import app.routing.ListOfRoutes
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.osmdroid.util.GeoPoint

/**
 * Fetches a route between [from] and [to] on the IO dispatcher, skipping the request while
 * the last result for the same origin is still fresh. Without a usable result the state
 * falls back to a straight line between both points.
 */
internal class FetchThrottleCoroutine(
        private val from: GeoPoint?,
        private val to: GeoPoint?,
        private val throttle: TimedSample,
        private val routesState: MutableState<List<GeoPoint>>,
        private val hasResultsState: MutableState<Boolean>,
        private val maxScoreState: MutableState<Double?>,
) {

    suspend operator fun invoke(scope: CoroutineScope): Unit {
        val from_ = from ?: return
        val to_ = to ?: return
        val now = SystemClock.elapsedRealtime()

        // Throttling applies only when at least two points are held and the origin is unchanged. A
        // new origin always refetches.
        if (routesState.value.size >= 2 && throttle.origin == from_) {
            if (!hasResultsState.value) {
                // The straight-line fallback is retried once 12 s have passed.
                if (now - throttle.timestamp <= 12000L) {
                    return
                }
            } else {
                val match = ListOfRoutes.closestMatch(routesState.value, to_)
                // A real route is kept while the destination matches with a score of at most 45,
                // or for 6 s after the last fetch. No match always refetches.
                if (match != null && (!(match.score > 45.0) || now - throttle.timestamp <= 6000L)) {
                    return
                }
            }
        }

        // These are set before the request, so a failed fetch also starts the window.
        throttle.timestamp = now
        throttle.origin = from_
        val fetched = withContext(Dispatchers.IO, RouteRequest(to_, from_))

        if (fetched != null && fetched.size > 1) {
            routesState.value = fetched
            hasResultsState.value = true
            val previous = maxScoreState.value
            maxScoreState.value = max(previous ?: 0.0, ListOfRoutes.routeScore(fetched))
        } else if (routesState.value.size < 2 || !hasResultsState.value) {
            routesState.value = listOf(to_, from_)
            hasResultsState.value = false
        }
    }
}
