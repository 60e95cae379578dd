// The names HomeScreen gives the home feed's pieces, joined to the classes that hold them.
package app.home

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.feed.FilterItem
import app.model.Category
import app.model.Order
import app.model.Product
import app.state.CartStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Both names are ConfigHolder, so a value of either type can be passed where the other is
 * expected.
 */
typealias SearchMorphState = ConfigHolder
typealias FadeTarget = ConfigHolder
internal typealias ConsumeTouches = ScopeCollector
typealias DockScrollConnection = DragToggleConnection

/**
 * A read-only view of config under the name value. With no setter here, writes still go through
 * config.
 */
val ConfigHolder.value: Rect get() = config

/**
 * The block type that LaunchedEffect runs; every builder below returns one.
 */
private typealias Effect = suspend CoroutineScope.() -> Unit

/**
 * Each effect builder goes through this unchecked cast. The object passed must be callable as a
 * suspend block on a CoroutineScope for the effect to run.
 */
@Suppress("UNCHECKED_CAST")
private fun effect(body: Any): Effect = body as Effect

/**
 * Builds an ImagePrefetcher over the context and the category and section lists, then recasts it
 * as an effect block.
 */
fun PreloadImagesEffect(context: Context, categories: State<List<Category>>, sections: State<List<FilterItem>>, c: Continuation<*>?): Effect =
    effect(ImagePrefetcher(context, categories, sections))

/**
 * Unlike most builders here, this one and ShowDockEffect pass the continuation c on to the object
 * they build.
 */
fun CatalogReadyEffect(ready: Boolean, c: Continuation<Any?>?): Effect = effect(SetEnabledCoroutine(ready, c))

fun ShowDockEffect(dockVisible: MutableState<Boolean>, c: Continuation<Any?>?): Effect = effect(SetTrueCoroutine(dockVisible, c))

fun LocationPromptEffect(showPrompt: MutableState<Boolean>, startupChecked: MutableState<Boolean>, c: Continuation<*>?): Effect =
    effect(DelayedVisibilityEffect(showPrompt, startupChecked))

fun FreeDeliveryInitEffect(step: MutableState<Int>, unlocked: MutableState<Boolean>, show: MutableState<Boolean>, c: Continuation<*>?): Effect =
    effect(CollectFlowEffect(step, unlocked, show))

fun FreeDeliveryNudgeEffect(allowed: Boolean, rules: app.shop.ShopRules, unlocked: MutableState<Boolean>, show: MutableState<Boolean>, c: Continuation<*>?): Effect =
    effect(WelcomeScreenEffect(allowed, rules, unlocked, show))

/**
 * addressDraft is widened to MutableState<Any?> so that SearchResetEffect can write into it
 * whatever value type the caller's draft holds.
 */
@Suppress("UNCHECKED_CAST")
fun OrderUpdateEffect(
    pickingLocation: Boolean, latestOrder: State<Order?>, openCategoryId: MutableState<String?>, showCartSheet: MutableState<Boolean>,
    showCheckout: MutableState<Boolean>, showOrderPage: MutableState<Boolean>, selectedProduct: MutableState<Product?>,
    showMapPicker: MutableState<Boolean>, showAddressForm: MutableState<Boolean>, addressDraft: MutableState<*>,
    orderToReview: MutableState<Order?>, c: Continuation<*>?,
): Effect = effect(SearchResetEffect(
    pickingLocation, latestOrder, openCategoryId, showCartSheet, showCheckout, showOrderPage, selectedProduct,
    showMapPicker, showAddressForm, addressDraft as MutableState<Any?>, orderToReview,
))

/**
 * fieldBounds is widened the same way before FadeInOutEffect receives it together with the morph
 * state, progress and visibility flags.
 */
@Suppress("UNCHECKED_CAST")
fun SearchOverlayEffect(
    morph: SearchMorphState, progress: Animatable<Float, AnimationVector1D>, searchOpen: MutableState<Boolean>,
    fieldBounds: MutableState<Rect>, layerVisible: MutableState<Boolean>, c: Continuation<*>?,
): Effect = effect(FadeInOutEffect(morph, progress, searchOpen, fieldBounds as MutableState<Any?>, layerVisible))

@Suppress("UNCHECKED_CAST")
fun StateAction(state: MutableState<*>, kind: Int): () -> Unit = StateUpdateAction(state, kind) as () -> Unit

/**
 * onDefaultFeed must be a MutableState at run time, because it is cast to one before
 * ResetAppStateAction receives it.
 */
@Suppress("UNCHECKED_CAST")
fun HomeBackHandler(
    pickingLocation: Boolean, viewModel: app.state.HomeViewModel, showOrderPage: MutableState<Boolean>,
    openCategoryId: MutableState<String?>, selectedProduct: MutableState<Product?>, showCheckout: MutableState<Boolean>,
    showCartSheet: MutableState<Boolean>, searchOpen: MutableState<Boolean>, onDefaultFeed: State<Boolean>,
    selectedTab: MutableState<*>,
): () -> Unit = ResetAppStateAction(
    pickingLocation, viewModel, showOrderPage, openCategoryId, selectedProduct, showCheckout, showCartSheet,
    searchOpen, onDefaultFeed as MutableState<*>, selectedTab,
) as () -> Unit

/**
 * Recasts AnimatedVisibilityContent into the content type that AnimatedVisibility takes.
 */
@Suppress("UNCHECKED_CAST")
fun OverlayPageContent(visible: MutableState<*>, state: MutableState<*>, kind: Int): @Composable AnimatedVisibilityScope.() -> Unit =
    AnimatedVisibilityContent(visible, state, kind) as @Composable AnimatedVisibilityScope.() -> Unit

/** On a new filter or category: shows the skeleton, scrolls to the pending item (the top by default), then shows the feed. */
class FeedScrollEffect(
    private val feedKey: Any,
    private val listState: LazyListState,
    private val pendingScroll: MutableState<Int?>,
    private val restoring: MutableState<Boolean>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // restoring stays true for the whole jump, so the filtered header holds back its empty
        // message meanwhile.
        restoring.value = true
        // With pendingScroll at 7, the list jumps to item 7. With null, it jumps to the top.
        listState.scrollToItem(pendingScroll.value ?: 0)
        // Cleared after use, so the next key change goes to the top unless a new position is set
        // first.
        pendingScroll.value = null
        restoring.value = false
    }
}

/** The search layer's reveal: kind 0 clips the layer to a rect growing from the search field to the whole layer; 1 fades the content in. */
class SearchRevealLayer(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val statusBarTop: Float,
    private val fieldBounds: MutableState<Rect>,
    private val layerOrigin: MutableState<Offset>,
    private val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    /**
     * progress is read inside the layer block, so each animation frame redraws the layer without
     * recomposing.
     */
    override fun invoke(scope: GraphicsLayerScope) = with(scope) {
        val p = progress.value
        if (kind == 0) {
            val from = searchRevealBounds(fieldBounds.value, layerOrigin.value, statusBarTop)
            // The shape's rect goes from the field's bounds at p 0 to the full layer at p 1. The
            // second value goes from 16dp in pixels at p 0 to 0 at p 1, e.g. 8dp at p 0.5.
            shape = RoundedRectShape(lerp(from, Rect(0f, 0f, size.width, size.height), p), (1 - p) * 16 * density)
            clip = true
        } else {
            // Every kind other than 0 fades, with alpha running from 0 to 1 as progress rises.
            alpha = p
        }
    }
}

/** Quantity change for the open product: kind 0 adds one, 1 takes one off. */
class CartQuantityAction(private val cart: CartStore, private val kind: Int) : (Product) -> Unit {
    /**
     * Any kind other than 0 takes one off.
     */
    override fun invoke(product: Product) = if (kind == 0) cart.increment(product) else cart.decrement(product)
}

/** A product's quantity in the cart, 0 when absent. */
class CartQuantityLookup(private val quantities: Map<String, Int>, private val kind: Int) : (Product) -> Int {
    /**
     * The map is captured when the lookup is built, so it answers from that snapshot until a new
     * lookup replaces it.
     */
    override fun invoke(product: Product) = quantities[product.id] ?: 0
}

/** The active order's banner (app.order.ui.ActiveOrderBanner). */
fun ActiveOrderBannerContent(
    order: State<Order?>, status: State<String?>, openCategoryId: MutableState<String?>, kind: Int,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    order.value?.let { app.order.ui.ActiveOrderBanner(it, status.value.orEmpty()) }
}

/**
 * Forwards every argument, in the same order, to HomeScreenContent and returns its result
 * unchanged.
 */
internal fun HomeFeedContent(
    offerRows: List<List<Product>>, address: app.model.OrderLocation, view: android.view.View, showMapPicker: MutableState<Boolean>,
    pinAnchor: MutableState<Rect?>, showOrderPage: MutableState<Boolean>, freeDeliveryUnlocked: MutableState<Boolean>,
    showFreeDeliveryDialog: MutableState<Boolean>, searchInset: State<androidx.compose.ui.unit.Dp>, searchMorph: SearchMorphState,
    viewModel: app.state.HomeViewModel, searchOpen: MutableState<Boolean>, collections: State<List<Category>>,
    selectedCategoryId: State<String>, onDefaultFeed: State<Boolean>, banners: State<List<String>>, products: State<List<Product>>,
    categories: State<List<Category>>, sections: State<List<FilterItem>>, quantities: Map<String, Int>, cart: CartStore,
    selectedProduct: MutableState<Product?>, restoringScroll: MutableState<Boolean>, offers: State<List<Product>>,
) = HomeScreenContent(
    offerRows, address, view, showMapPicker, pinAnchor, showOrderPage, freeDeliveryUnlocked, showFreeDeliveryDialog,
    searchInset, searchMorph, viewModel, searchOpen, collections, selectedCategoryId, onDefaultFeed, banners, products,
    categories, sections, quantities, cart, selectedProduct, restoringScroll, offers,
)

/** Opens a product's sheet: state takes the item (kind is the caller's tag). */
class ItemStateAction(private val item: Product, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = item
    }
}
