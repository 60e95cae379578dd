/*
 * Wraps hiding a bottom sheet as a suspend function object. invoke suspends until
 * SheetState.hide() finishes and ignores the scope it receives.
 */
package app.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Hides the sheet. */
@OptIn(ExperimentalMaterial3Api::class)
class ResumeTaskSecond(private val sheetState: SheetState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sheetState.hide()
}
