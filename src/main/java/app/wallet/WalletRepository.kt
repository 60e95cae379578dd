package app.wallet

import app.shop.WalletManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

typealias WalletRepository = WalletManager

/** The wallet's bonus-growth events. */
val WalletManager.walletState: Flow<Int> get() = events

suspend fun <T> Flow<T>.j(collector: FlowCollector<T>) = collect(collector)
