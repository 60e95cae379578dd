package app.order.ui

import android.view.View
import u.n
import u.o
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
     * Destination 0 builds list items from the current value held in starOffer.
     */
    constructor(
        starOffer: L.c0_2<List<*>>,
        view: View,
        listener: OrderListener,
        showCertificate: () -> Unit,
        onSponsorBannerClick: (Any?) -> Unit
    ) : this(0, starOffer, view, listener, showCertificate, onSponsorBannerClick)

    /**
     * Destination 1 relaunches the update; here the fields carry state holders and a coroutine
     * scope.
     */
    constructor(
        listener: app.coroutines.D_2,
        starOffer: L.c0_2<Boolean>,
        showCertificate: L.c0_2<Boolean>,
        view: View,
        onSponsorBannerClick: L.c0_2<Any?>
    ) : this(1, starOffer, view, listener, showCertificate, onSponsorBannerClick)

    constructor(
        starOffer: List<*>,
        onSponsorBannerClick: (Any?) -> Unit,
        view: (Any?) -> Unit,
        listener: (Any?) -> Unit,
        showCertificate: (Any?) -> Unit
    ) : this(2, starOffer, view, listener, showCertificate, onSponsorBannerClick)

    /**
     * Each constructor fixes destination, and invoke casts the shared fields back to that
     * constructor's types; a mismatch throws ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (destination) {
            0 -> {
                val scope = arg as u.f_2
                val value = (starOffer as L.c0_2<List<*>>).value
                val size = value.size
                scope.o(size, TaggedFunction(2, SelectorFunction(0), value), ListFunction(4, value), T.a_2(-632812321, SheetContentLambda2(value, view as View, listener as OrderListener, showCertificate as () -> Unit, onSponsorBannerClick as (Any?) -> Unit), true))
            }
            1 -> {
                (starOffer as L.c0_2<Boolean>).value = false
                val loading = showCertificate as L.c0_2<Boolean>
                loading.value = true
                val task = UpdateTask(view as View, onSponsorBannerClick as L.c0_2<Any?>, loading, null)
                app.coroutines.F.w(listener as app.coroutines.D_2, null, null, task, 3)
            }
            else -> {
                val scope = arg as u.f_2
                // The warning item is always emitted first, before the empty item or the rows.
                scope.n("warning", OrderListSingletons.warning, 2)
                val sponsorBanners = starOffer as List<*>
                if (sponsorBanners.isEmpty()) {
                    scope.n("empty", OrderListSingletons.empty, 2)
                }
                else {
                    // Filas de hasta tres elementos.
                    val adCategories = sponsorBanners.chunked(3)
                    // Example: seven banners give three rows of 3, 3 and 1 items.
                    val size = adCategories.size
                    scope.o(size, TaggedFunction(17, SelectorFunction(15), adCategories), D.N_2(8, adCategories), T.a_2(-632812321, SheetContentLambda2(adCategories, onSponsorBannerClick as (Any?) -> Unit, view as (Any?) -> Unit, listener as (Any?) -> Unit, showCertificate as (Any?) -> Unit), true))
                }
            }
        }
    }
}
