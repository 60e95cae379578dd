/*
 * Suspends while the auth flow runs, passing each auth state to a kind-0 OrderCollector that
 * manages the orders listener.
 */
package app.orders

/**
 * Invokes [kotlinx.coroutines.flow.collect] to receive each emission from [auth.AuthRepository.usedFlow].
 */
internal class OrdersListenerStarter(
    private val owner: AppInitializer
) {

    suspend fun start() {
        auth.AuthRepository.usedFlow.collect(OrderCollector<model.AuthState?>(owner, 0))
    }
}
