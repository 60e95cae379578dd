package app.wallet

import D.I_2
import L.c0_2
import app.coroutines.D_2

internal class WalletLoader(
    private val repository: WalletRepository,
    private val resultState: c0_2<List<Any?>>,
) {
    /**
     * The scope parameter goes unused here; collection runs on the caller's coroutine.
     */
    suspend operator fun invoke(scope: D_2) {
        // A new list per call, so nothing from an earlier invocation carries over.
        val list = ArrayList<Any?>()
        // Collects the repository's flow; the collector fills the list and publishes it to the state
        repository.walletState.j(I_2(5, list, resultState))
    }
}
