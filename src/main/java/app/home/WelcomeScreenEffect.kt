/*
 * Shows a welcome at most once per stored flag. It runs only when enabled is set and
 * settings.itemCount is positive. If welcome_seen is still false, it waits 700 ms and checks the
 * flag again. It then stores true and sets both visibleState and seenState.
 */
package app.home

import app.shop.ShopRules
import app.shop.WalletManager
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class WelcomeScreenEffect(
    @JvmField val enabled: Boolean,
    @JvmField val settings: ShopRules,
    @JvmField val visibleState: MutableState<Boolean>,
    @JvmField val seenState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (!enabled || settings.itemCount <= 0) {
            return
        }
        // Without preferences the welcome counts as already seen
        val seenPrefs = WalletManager.prefs
        if (if (seenPrefs != null) seenPrefs.getBoolean("welcome_seen", false) else true) {
            return
        }
        delay(700L)
        // Prefs is read again after the delay. If it has become null, or the flag was set in the
        // meantime, nothing is shown.
        val prefs = WalletManager.prefs
        if (if (prefs != null) !prefs.getBoolean("welcome_seen", false) else false) {
            val prefs = WalletManager.prefs
            val editor = if (prefs != null) prefs.edit() else null
            val editor1 = if (editor != null) editor.putBoolean("welcome_seen", true) else null
            if (editor1 != null) {
                // apply stores the change in memory at once and writes it to disk in the
                // background.
                editor1.apply()
            }
            visibleState.value = true
            seenState.value = true
        }
    }
}
