package app.home

import B5.Components
import L.*
import c.ComposeHelpers
import app.address.Dialogs
import app.address.FormValues
import app.address.StateCallback
import app.signin.StatesCallback

/**
 * Content for an animated-visibility block. Kind 0 shows an action dialog; any other kind shows a
 * form card.
 */
class AnimatedVisibilityContent(
    @JvmField val visibleState: L.c0_2<*>,
    @JvmField val state: L.c0_2<*>,
    @JvmField val kind: Int,
) : Function3<m.v_2, L.p_2, Int, Unit> {
    override fun invoke(p1: m.v_2, p2: L.p_2, p3: Int) {
        val composer = p2
        when (kind) {
            0 -> {
                composer.V(-201569746)
                var dismiss = composer.L()
                val empty = L.l_2.a
                // These callbacks are built once and guarded only by the empty check, so they are
                // never rebuilt. If a different visibleState or state instance is passed later, it
                // is not picked up.
                if (dismiss == empty) {
                    dismiss = StateAction(visibleState, 15)
                    composer.f0(dismiss)
                }
                val onDismiss = dismiss as () -> Unit
                var confirm = ComposeHelpers.nextRememberedValue(-201567575, composer, false)
                if (confirm == empty) {
                    confirm = StateAction(state, 16)
                    composer.f0(confirm)
                }
                val onConfirm = confirm as () -> Unit
                var change = ComposeHelpers.nextRememberedValue(-201564832, composer, false)
                if (change == empty) {
                    change = StateCallback(state, 19)
                    composer.f0(change)
                }
                val onChange = change as (Any?) -> Unit
                composer.q(false)
                Dialogs.ActionDialog(onDismiss, onConfirm, onChange, composer, 438)
            }
            else -> {
                composer.V(-201512561)
                var holder = composer.L()
                val empty = L.l_2.a
                if (holder == empty) {
                    // A one-element array lets the last values be replaced in place without
                    // storing a new object.
                    holder = arrayOf(FormValues(null, null, null, false, false, 31))
                    composer.f0(holder)
                }
                // Keeps the last shown values so the content stays filled while it animates out
                val lastValues = holder as Array<FormValues>
                composer.q(false)
                val current = visibleState.value as FormValues?
                if (current != null) {
                    lastValues[0] = current
                }
                val values = lastValues[0]
                composer.V(-201506366)
                var close = composer.L()
                if (close == empty) {
                    close = StateAction(visibleState, 17)
                    composer.f0(close)
                }
                val onClose = close as () -> Unit
                var submit = ComposeHelpers.nextRememberedValue(-201504778, composer, false)
                if (submit == empty) {
                    submit = StatesCallback(visibleState, state, 8)
                    composer.f0(submit)
                }
                val onSubmit = submit as (Any?) -> Unit
                composer.q(false)
                Components.FormCard(values, onClose, onSubmit, composer, 432)
            }
        }
    }
}
