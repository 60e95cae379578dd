/*
 * Turns a settings row's tap into a haptic tick, then opens the web page or mail link that which
 * picks, through the UriHandler.
 */
package settings

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.ui.platform.UriHandler

/**
 * A legal row's click: a haptic tick, then its page opens through the UriHandler (1 privacy, 2 terms, 3 complaints),
 * or a help row's (4 questions, 5 WhatsApp, 6 email).
 */
class ViewClickLambda(private val view: View, private val uriHandler: UriHandler, private val which: Int) : () -> Unit {
    override fun invoke() {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        // Any which other than 1, 2 and 4 to 6 opens the complaints page, so 3 and unknown values
        // both land there.
        uriHandler.openUri(
            when (which) {
                1 -> "https://acme.example/privacy/"
                2 -> "https://acme.example/terms/"
                4 -> "https://acme.example/help/"
                5 -> "https://acme.example/whatsapp/"
                6 -> "mailto:help@acme.example"
                else -> "https://acme.example/complaints/"
            }
        )
    }
}
