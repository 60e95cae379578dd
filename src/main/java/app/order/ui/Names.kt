/*
 * Gathers an alias, a sheet-closing block and a shared stroke. The block waits for hide() to
 * finish before calling onHidden and then next, so neither runs while the sheet is still
 * animating, and a cancelled hide skips both.
 */
package app.order.ui

typealias ShopSortOrder = app.model.Category

/** A sheet's close, as a coroutine block: hides the sheet, then onHidden and next run. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun ConsentFlowBlock(sheetState: androidx.compose.material3.SheetState, next: () -> Unit, onHidden: () -> Unit): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    sheetState.hide()
    onHidden()
    next()
}

/** The order animations' shared stroke (AnimationTickLambda reads it). */
object OrderAnimations {
    @JvmField val defaults = androidx.compose.ui.graphics.drawscope.Stroke(width = 4f)
}
