package settings

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.ui.platform.UriHandler

/** A legal row's click: a haptic tick, then its page opens through the UriHandler (1 privacy, 2 terms, 3 complaints). */
class ViewClickLambda(private val view: View, private val uriHandler: UriHandler, private val which: Int) : Y4.a_2<Unit> {
    override fun invoke() {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        uriHandler.openUri(
            when (which) {
                1 -> "https://acme.example/privacy/"
                2 -> "https://acme.example/terms/"
                else -> "https://acme.example/complaints/"
            }
        )
    }
}
