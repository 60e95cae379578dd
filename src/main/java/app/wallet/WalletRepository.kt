/*
 * Gives WalletManager the wallet name and exposes its events as walletState.
 */
package app.wallet

import app.shop.WalletManager
import kotlinx.coroutines.flow.Flow

typealias WalletRepository = WalletManager

/** The wallet's bonus-growth events. */
val WalletManager.walletState: Flow<Int> get() = events
