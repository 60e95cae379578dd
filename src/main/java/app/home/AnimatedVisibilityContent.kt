/*
 * Supplies the body of an animated-visibility block and picks its content by kind. Kind 0 shows an
 * action dialog wired to the two states. Any other kind shows a form card filled from
 * visibleState. Every callback is built on the first composition, stored in the composer's
 * remembered slots and passed again unchanged after that. Because of this, a callback keeps the
 * state objects it captured the first time. The start and end replace groups must stay paired and
 * in this order, because remembered slots are matched by position on each recomposition.
 */
package app.home

import B5.Components
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import runtime.ComposeHelpers
import app.address.Dialogs
import app.address.FormValues
import app.address.StateCallback
import app.signin.StatesCallback

/**
 * kind is read on every invoke; 0 selects the dialog branch, and every other value selects the
 * form-card branch.
 */
class AnimatedVisibilityContent(
    @JvmField val visibleState: MutableState<*>,
    @JvmField val state: MutableState<*>,
    @JvmField val kind: Int,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Only p2 is used here; the visibility scope and the change flags in p3 are ignored.
     */
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
        val composer = p2
        when (kind) {
            0 -> {
                composer.startReplaceGroup(-201569746)
                var dismiss = composer.rememberedValue()
                val empty = Composer.Empty
                // Composer.Empty marks a slot that has never been written, so each callback here
                // is created once and later changes to the fields are never picked up.
                if (dismiss == empty) {
                    dismiss = StateAction(visibleState, 15)
                    composer.updateRememberedValue(dismiss)
                }
                val onDismiss = dismiss as () -> Unit
                var confirm = ComposeHelpers.nextRememberedValue(-201567575, composer, false)
                if (confirm == empty) {
                    // Confirm works on state while dismiss works on visibleState, so the two
                    // buttons act on different states.
                    confirm = StateAction(state, 16)
                    composer.updateRememberedValue(confirm)
                }
                val onConfirm = confirm as () -> Unit
                var change = ComposeHelpers.nextRememberedValue(-201564832, composer, false)
                if (change == empty) {
                    change = StateCallback(state, 19)
                    composer.updateRememberedValue(change)
                }
                val onChange = change as (Any?) -> Unit
                composer.endReplaceGroup()
                // The three callbacks are passed in the same order in which they were remembered
                // above.
                Dialogs.ActionDialog(onDismiss, onConfirm, onChange, composer, 438)
            }
            else -> {
                composer.startReplaceGroup(-201512561)
                var holder = composer.rememberedValue()
                val empty = Composer.Empty
                if (holder == empty) {
                    // The remembered one-slot array lets the last non-null values outlive the
                    // recomposition in which visibleState turns null.
                    holder = arrayOf(FormValues(null, null, null, false, false, 31))
                    composer.updateRememberedValue(holder)
                }
                // Keeps the last shown values so the content stays filled while it animates out
                val lastValues = holder as Array<FormValues>
                composer.endReplaceGroup()
                // When visibleState is null, slot 0 keeps its earlier values. If it was never set,
                // the card gets the initial FormValues built above.
                val current = visibleState.value as FormValues?
                if (current != null) {
                    lastValues[0] = current
                }
                val values = lastValues[0]
                composer.startReplaceGroup(-201506366)
                var close = composer.rememberedValue()
                if (close == empty) {
                    close = StateAction(visibleState, 17)
                    composer.updateRememberedValue(close)
                }
                val onClose = close as () -> Unit
                var submit = ComposeHelpers.nextRememberedValue(-201504778, composer, false)
                if (submit == empty) {
                    // Submit captures both states, unlike close, which sees only visibleState.
                    submit = StatesCallback(visibleState, state, 8)
                    composer.updateRememberedValue(submit)
                }
                val onSubmit = submit as (Any?) -> Unit
                composer.endReplaceGroup()
                Components.FormCard(values, onClose, onSubmit, composer, 432)
            }
        }
    }
}
