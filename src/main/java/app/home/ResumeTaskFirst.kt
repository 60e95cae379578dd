package app.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** Hides the sheet (the tobacco declaration's confirm, ConsentAction kind 2). */
@OptIn(ExperimentalMaterial3Api::class)
class ResumeTaskFirst(private val sheet: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sheet.hide()
}
