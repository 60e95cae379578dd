/*
 * Adds items to a lazy list or relaunches a load, depending on which public constructor built the
 * instance. Each constructor stores its arguments in the same untyped fields under a mode number.
 * invoke casts those fields back to the types that constructor took, so the mode and the field
 * types match. Modes 0 and 2 treat the argument as a LazyListScope; mode 1 ignores it and starts
 * an UpdateTask.
 */
package app.order.ui

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.home.asContent
import components.OrderListSingletons
import lambdas.ListFunction
import listeners.OrderListener
import tasks.UpdateTask

/** Contenido de listas perezosas (o el callback que relanza la carga), según [destination]. */
@Suppress("UNCHECKED_CAST")
class LazyListContent private constructor(
    private val destination: Int,
    private val starOffer: Any?,
    private val view: Any?,
    private val listener: Any?,
    private val showCertificate: Any?,
    private val onSponsorBannerClick: Any?
) : (Any?) -> Unit {

    /**
     * Mode 0: starOffer is state holding the list to show, and the other values go to the content
     * of each item.
     */
    constructor(
        starOffer: MutableState<List<*>>,
        view: View,
        listener: OrderListener,
        showCertificate: () -> Unit,
        onSponsorBannerClick: (Any?) -> Unit
    ) : this(0, starOffer, view, listener, showCertificate, onSponsorBannerClick)

    /**
     * Mode 1: the two boolean states are reset before the task starts, and onSponsorBannerClick is
     * passed on to UpdateTask.
     */
    constructor(
        listener: app.coroutines.D_2,
        starOffer: MutableState<Boolean>,
        showCertificate: MutableState<Boolean>,
        view: View,
        onSponsorBannerClick: MutableState<Any?>
    ) : this(1, starOffer, view, listener, showCertificate, onSponsorBannerClick)

    /**
     * Mode 2: starOffer is a plain banner list, laid out three per row, and the four callbacks go
     * to each row's content.
     */
    constructor(
        starOffer: List<*>,
        onSponsorBannerClick: (Any?) -> Unit,
        view: (Any?) -> Unit,
        listener: (Any?) -> Unit,
        showCertificate: (Any?) -> Unit
    ) : this(2, starOffer, view, listener, showCertificate, onSponsorBannerClick)

    override fun invoke(arg: Any?) {
        when (destination) {
            0 -> {
                val scope = arg as LazyListScope
                // The state is read when invoke runs, so the count matches the list at that
                // moment; five entries give five items.
                val value = (starOffer as MutableState<List<*>>).value
                val size = value.size
                // Under LazyListScope.items, the arguments are count, key, content type and item
                // content. All of them capture the same list, so every index points into the list
                // that was counted.
                scope.items(size, asContent(TaggedFunction(2, SelectorFunction(0), value)), ListFunction(4, value), asContent(composableLambdaInstance(-632812321, true, SheetContentLambda2(value, view as View, listener as OrderListener, showCertificate as () -> Unit, onSponsorBannerClick as (Any?) -> Unit))))
            }
            // starOffer is cleared and loading is set before the task is built, so loading already
            // shows when the update begins.
            1 -> {
                (starOffer as MutableState<Boolean>).value = false
                val loading = showCertificate as MutableState<Boolean>
                loading.value = true
                val task = UpdateTask(view as View, onSponsorBannerClick as MutableState<Any?>, loading, null)
                app.coroutines.F.w(listener as app.coroutines.D_2, null, null, task, 3)
            }
            else -> {
                val scope = arg as LazyListScope
                // The warning always comes first, under the fixed key "warning", whether or not
                // there are banners.
                scope.item("warning", content = asContent(OrderListSingletons.warning))
                val sponsorBanners = starOffer as List<*>
                if (sponsorBanners.isEmpty()) {
                    // With no banners, only this placeholder follows the warning.
                    scope.item("empty", content = asContent(OrderListSingletons.empty))
                }
                else {
                    // Filas de hasta tres elementos.
                    val adCategories = sponsorBanners.chunked(3)
                    // The row count rounds up: seven banners give rows of 3, 3 and 1, so size is
                    // 3.
                    val size = adCategories.size
                    scope.items(size, asContent(TaggedFunction(17, SelectorFunction(15), adCategories)), ListFunction(8, adCategories), asContent(composableLambdaInstance(-632812321, true, SheetContentLambda2(adCategories, onSponsorBannerClick as (Any?) -> Unit, view as (Any?) -> Unit, listener as (Any?) -> Unit, showCertificate as (Any?) -> Unit))))
                }
            }
        }
    }
}
