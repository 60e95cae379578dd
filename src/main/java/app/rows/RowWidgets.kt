/*
 * Lets code that is not composable run composable content. A composable lambda is cast to a
 * function of composer and changed and invoked directly with the caller's composer.
 */
package app.rows

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.ui.ProductCard
import app.model.Product

/** List rows and their pieces, called with a composer. */
object RowWidgets {
    /** A product as the search list shows it (app.ui.ProductCard): a tap runs onClick, ADD onAction. */
    fun entryRow(entry: Product, onClick: () -> Unit, onAction: () -> Unit, composer: Composer, changed: Int) {
        // The search card gets an empty string, a no-op third callback and an empty list beside
        // the two click actions.
        val content: @Composable () -> Unit = { ProductCard(entry, "", { onClick() }, { onAction() }, {}, emptyList()) }
        // The cast treats the lambda as taking the composer and changed. This works only when
        // called with the composer of a composition that is running.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** The drawable resource id as a painter. */
    fun drawablePainter(id: Int, composer: Composer): Painter {
        // Loads the drawable through the same cast, with changed passed as 0.
        val content: @Composable () -> Painter = { painterResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> Painter).invoke(composer, 0)
    }
}
