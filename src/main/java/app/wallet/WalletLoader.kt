package app.wallet

import D.ListCollector
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class WalletLoader(
    private val repository: WalletRepository,
    private val resultState: MutableState<List<Any?>>,
) {
    /**
     * The scope parameter goes unused here; collection runs on the caller's coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // A new list per call, so nothing from an earlier invocation carries over.
        val list = ArrayList<Any?>()
        // Collects the repository's flow; the collector fills the list and publishes it to the state
        repository.walletState.collect(ListCollector(5, list, resultState))
    }
}
