/*
 * Turns three consent-screen actions into one function object whose behaviour is picked by an
 * integer kind that each public constructor fixes. Every constructor packs its arguments into the
 * same three untyped slots (context, dataState and extra), and invoke casts them back according to
 * kind, so a slot's meaning differs per kind. Kind 0 steps a local consent state machine, kind 1
 * launches ConsentFlowBlock in a coroutine scope, and kind 2 writes a preference before launching
 * ResumeTaskFirst.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.signin

import android.content.Context
import android.view.View
import app.home.ResumeTaskFirst
import app.order.ui.ConsentFlowBlock
import app.order.ui.PulseAnimationRenderer
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Only reachable through the secondary constructors, which keeps each kind paired with the slot
 * types its branch casts to.
 */
class ConsentAction private constructor(
    kind: Int,
    private val next: () -> Unit,
    private val context: Any?,
    private val dataState: Any?,
    private val extra: Any?,
) : () -> Unit {
    private val kind = kind

    /**
     * Kind 1: scope is stored in context, sheetState in dataState and onHidden in extra.
     */
    constructor(
        sheetState: SheetState,
        next: () -> Unit,
        onHidden: () -> Unit,
        context: Context,
        view: View,
        scope: CoroutineScope,
    ) : this(1, next, scope, sheetState, onHidden)

    /**
     * Kind 0: stepState is stored in context, errorState in dataState and flagState in extra.
     */
    constructor(
        next: () -> Unit,
        stepState: MutableState<ConsentState>,
        errorState: MutableState<String?>,
        flagState: MutableState<Boolean>,
    ) : this(0, next, stepState, errorState, flagState)

    /**
     * Kind 2: context stays in context, scope goes to dataState and sheetState to extra.
     */
    constructor(
        view: View,
        context: Context,
        scope: CoroutineScope,
        sheetState: SheetState,
        next: () -> Unit,
    ) : this(2, next, context, scope, sheetState)

    override operator fun invoke() {
        // Local copies let each cast below smart-cast the value for the rest of its branch.
        val next = next
        val dataState = dataState
        val extra = extra
        val context = context
        when (kind) {
            // Code goes to Number, a flagged Number goes to Google, anything else calls next.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                context as MutableState<ConsentState>
                // For example, a press while on Code moves to Number and clears the error without
                // calling next.
                if (context.value == ConsentState.Code) {
                    context.value = ConsentState.Number
                    @Suppress("UNCHECKED_CAST")
                    (dataState as MutableState<String?>).value = null
                } else if (context.value == ConsentState.Number && getFlag(extra as MutableState<Boolean>)) {
                    // Resetting the flag means a later press on Number, without the flag being set
                    // again, falls through to next.
                    extra.value = false
                    context.value = ConsentState.Google
                    @Suppress("UNCHECKED_CAST")
                    (dataState as MutableState<String?>).value = null
                } else {
                    // Reached on Google, on Number when getFlag returns false, and on any other
                    // step.
                    next.invoke()
                }
            }

            // launch returns at once, so invoke does not wait for ConsentFlowBlock to finish.
            1 -> (context as CoroutineScope).launch(
                block = ConsentFlowBlock(dataState as SheetState, next, extra as () -> Unit),
            )

            // Records the tobacco declaration, then calls next once the launched task completes.
            else -> {
                context as Context
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the launch below does not wait for the disk write.
                context.getSharedPreferences("dashit_prefs", Context.MODE_PRIVATE).edit()
                    .putBoolean("dashit_tobacco_declaration_v2", true)
                    .apply()
                (dataState as CoroutineScope).launch(
                    block = ResumeTaskFirst(extra as SheetState),
                ).invokeOnCompletion(PulseAnimationRenderer(next, 3))
            }
        }
    }
}
