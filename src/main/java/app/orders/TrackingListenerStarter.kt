/*
 * Suspends while orderFlow runs, handing each order to the tracking OrderCollector that follows
 * its live document.
 */
package app.orders

/**
 * Collects [AppInitializer.orderFlow] with an [OrderCollector] of the tracking kind.
 */
internal class TrackingListenerStarter(
    private val owner: AppInitializer
) {

    suspend fun start() {
        owner.orderFlow.collect(OrderCollector<model.Order?>(owner, 1))
    }
}
