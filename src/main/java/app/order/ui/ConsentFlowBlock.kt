package app.order.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** Hides the sheet, then runs the callbacks (the tobacco declaration's other button, ConsentAction kind 1). */
@OptIn(ExperimentalMaterial3Api::class)
class ConsentFlowBlock(private val sheet: SheetState, private val next: () -> Unit, private val onHidden: () -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.hide()
        next()
        onHidden()
    }
}
