/*
 * Builds a shopping app's home screen in Jetpack Compose, plus the header, search bar, category
 * chip row and location prompt composables it is made from. HomeScreen collects flows from the
 * view model, the cart store and several repositories. It keeps every navigation and overlay flag
 * as remembered state and passes those State objects into effect, callback and content objects,
 * which read and write them. Changing one flag, such as showCartSheet, recomposes the root Box,
 * which then composes or hides the matching sheet, page or dialog. searchRevealBounds gives the
 * rectangle the full-screen search layer grows from, in the layer's own coordinates.
 */
@file:JvmName("HomeScreenKt")
package app.home

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ClickAction
import app.cartops.CartCallback
import app.catalog.CatalogCallback
import app.checkout.CheckoutRepository
import app.delivery.CheckoutSheet
import app.delivery.deliveryZoneFor
import app.dialogs.DialogDismiss
import app.dialogs.SearchCallback
import app.dialogs.SheetSwitch
import app.location.AddressDraft
import app.location.DockContent
import app.location.LocationPromptContent
import app.location.MapPinDialog
import app.location.PositionCallback
import app.location.StateCallback
import app.model.Address
import app.model.Category
import app.model.Order
import app.model.Product
import app.navigation.HomeTab
import app.navigation.TabContent
import app.orders.OrdersRepository
import app.screens.CategoryScreen
import app.screens.CommonLambda
import app.screens.OrderReviewSheet
import app.scroll.ListScrollCheck
import app.search.SearchOverlay
import app.sheets.ReorderAction
import app.sheets.StateToggle
import app.shop.AddressRepository
import app.shop.BasketState
import app.shop.ShopStatusRepository
import app.state.CartStore
import app.state.HomeViewModel
import app.tabs.CatalogTab
import app.theme.AppColors
import app.ui.CartSheet
import app.ui.ConnectivityBanner
import app.ui.OrdersTab
import app.ui.ProductDetailSheet
import app.ui.pressScaleClick
import app.widgets.FreeDeliveryChip
import app.widgets.FreeDeliveryDialog
import kotlin.math.max
import theme.SpringDefaults

/**
 * Cubic curve with control points (0.2, 0) and (0, 1); it is exported below as firstEasing.
 */
val EmphasizedEasing = CubicBezierEasing(0.2f, 0f, 0f, 1f)

/**
 * Control points (0.3, 0) and (0.8, 0.15) keep progress low for most of the duration and then rise
 * steeply at the end.
 */
val EmphasizedAccelerateEasing = CubicBezierEasing(0.3f, 0f, 0.8f, 0.15f)

/**
 * Horizontal category chip row. It works out the list to show and leaves each chip's look and tap
 * handling to CatalogCallback, which also gets the selected id and the host view.
 */
@Composable
fun CategoryChipsRow(
    categories: List<Category>,
    selectedCategoryId: String,
    onCategorySelected: (String) -> Unit
) {
    // The host view goes to CatalogCallback along with the categories and the selection callback.
    val view = LocalView.current

    // Prepend an "All" chip unless the list already carries one
    val allCategories = remember(categories) {
        // The id match ignores case, so a category with id "ALL" or "All" stops the synthetic chip
        // being added. For example, [Dairy, Bakery] becomes [All, Dairy, Bakery]. Because remember
        // is keyed on categories, this list is rebuilt only when a different list instance
        // arrives.
        if (categories.any { it.id.equals("all", ignoreCase = true) }) categories
        else listOf(Category(id = "all", name = "All")) + categories
    }

    // Chips sit 20dp apart, and 16dp of content padding lets the first and last chips scroll in
    // from the screen edges.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        content = CatalogCallback(allCategories, selectedCategoryId, view, onCategorySelected, 3)
    )
}

/**
 * Bottom sheet that asks the user to share their location. onDismiss is used both for swipe or
 * outside-tap dismissal and inside LocationPromptContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationPromptSheet(onUseLocation: () -> Unit, onDismiss: () -> Unit) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height instead of
    // stopping at a half state.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.surface,
        content = LocationPromptContent(onUseLocation, onDismiss)
    )
}

/**
 * Non-editable search field. The whole bar is a single click target that calls onClick, and actual
 * text entry happens elsewhere.
 */
@Composable
fun SearchBar(modifier: Modifier, onClick: () -> Unit) {
    // The same shape drives both clip and border, so the ripple and the outline follow the same
    // 16dp corners.
    val shape = RoundedCornerShape(16.dp)
    // Modifier order matters here. The first horizontal padding acts as an outer margin, clip
    // comes before background and clickable so the ripple is clipped, and the last padding insets
    // the content inside the tappable area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(48.dp)
            .clip(shape)
            .background(AppColors.surface)
            .border(1.dp, AppColors.outline, shape)
            .clickable(onClickLabel = "Search products", onClick = ClickAction(onClick, 8))
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // The row lays out the search icon, the hint text and the mic icon across the bar's full
        // width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icons are sized to 20dp and tinted with the theme's muted or primary text colours.
            Icon(Icons.Filled.Search, "Search", Modifier.size(20.dp), tint = AppColors.textMuted)
            // The weighted Box takes all the space between the two icons, which pushes the mic
            // icon to the end.
            Box(Modifier.weight(1f)) {
                // The hint is a static string; the bar never shows a typed query.
                Text("Search \"milk, curd & paneer\"", color = AppColors.textMuted, fontSize = 14.sp)
            }
            // The mic icon has no click handler of its own, so tapping it fires the same onClick
            // as the rest of the bar.
            Icon(Icons.Filled.Mic, "Voice Search", Modifier.size(20.dp), tint = AppColors.textPrimary)
        }
    }
}

/**
 * Top section of the feed. It shows the delivery ETA for the current address, a tappable address
 * line that reports its on-screen bounds, a free-delivery chip and a profile button, on a vertical
 * gradient that follows the theme.
 */
@Composable
fun HomeHeader(
    address: Address,
    onAddressClick: () -> Unit,
    onAddressPositioned: (Rect) -> Unit,
    onProfileClick: () -> Unit,
    onFreeDeliveryClick: () -> Unit
) {
    // The view goes into the address row's click action.
    val view = LocalView.current
    // Every colour below is chosen from this one flag, so the header follows AppColors.isDark
    // rather than reading the system setting itself.
    val dark = AppColors.isDark
    val headline = if (dark) Color.White else AppColors.textPrimary
    val eyebrow = Color(if (dark) 0xFFFDE68A else 0xFFB45309)
    val addressColor = if (dark) Color(0xFFFFECC4) else AppColors.textSecondary
    // Collected once here and read by both the ETA text and the free-delivery rules, so a status
    // change recomposes both.
    val shopStatus = ShopStatusRepository.status.collectAsState()

    // The gradient's last stop is the screen background, so the header blends into the feed below
    // it.
    val gradient = if (dark) {
        listOf(Color(0xFF8C5D08), Color(0xFF4C3004), AppColors.background)
    } else {
        listOf(Color(0xFFFFD9B8), Color(0xFFFFEBDA), AppColors.background)
    }

    // statusBarsPadding is applied inside the gradient background, so the gradient also paints
    // behind the status bar.
    Box(
        Modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(gradient))
            .statusBarsPadding()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp)
    ) {
        // SpaceBetween puts the text column on the left and the chip and profile button on the
        // right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The column takes the remaining width, and the 10dp end padding keeps long text away
            // from the chip.
            Column(Modifier.weight(1f).padding(end = 10.dp)) {
                Text(
                    "Swiftbag in",
                    color = eyebrow,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.5.sp
                )
                // A small gap separates the brand line from the ETA headline.
                Spacer(Modifier.height(2.dp))

                // The delivery zone is recomputed only when the coordinates change, not on every
                // recomposition.
                val zone = remember(address.latitude, address.longitude) {
                    deliveryZoneFor(address.latitude, address.longitude)
                }
                // Keyed on both zone and status, so a new shop status recomputes the ETA even when
                // the address stays the same.
                val etaMinutes = remember(zone, shopStatus.value) { ShopStatusRepository.etaMinutes(zone) }
                // Closed is checked first, so a closed shop shows "Closed now" even when an ETA
                // exists. When the shop is open, a null ETA shows "Not here yet"; an ETA of 12
                // shows "12 minutes".
                Text(
                    if (!shopStatus.value.isOpen) "Closed now"
                    else if (etaMinutes == null) "Not here yet"
                    else "$etaMinutes minutes",
                    color = headline,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.ExtraBold,
                    lineHeight = 34.sp
                )
                // A small gap separates the ETA headline from the address line.
                Spacer(Modifier.height(4.dp))

                // The address row reports its bounds through onAddressPositioned each time it is
                // placed and scales to 0.96 while pressed.
                Row(
                    modifier = Modifier
                        .onGloballyPositioned(PositionCallback(1, onAddressPositioned))
                        .pressScaleClick(0.96f, ClickAction(view, onAddressClick, 9)),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The address is limited to one ellipsized line so the header height stays
                    // fixed.
                    Text(
                        address.shortLabel(),
                        color = addressColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The arrow uses the same colour as the address text so the two read as one
                    // control.
                    Icon(Icons.Filled.KeyboardArrowDown, "Change address", Modifier.size(16.dp), tint = addressColor)
                }
            }

            // Amount still missing for free delivery
            val rules = shopStatus.value.rules
            // This uses BasketState.subtotal. The free-delivery dialog in HomeScreen uses
            // itemTotal instead.
            val subtotal = BasketState.subtotal.collectAsState().value
            // Clamped at zero. With a threshold of 199 and a subtotal of 150, 49 is shown; with a
            // subtotal of 250, 199 - 250 = -51 becomes 0.
            val remainingForFreeDelivery = max(0, rules.freeDeliveryThreshold - subtotal)

            // The chip and the profile button share this row, 8dp apart.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The chip gets the clamped amount and reports taps through onFreeDeliveryClick.
                FreeDeliveryChip(remainingForFreeDelivery, onFreeDeliveryClick)
                // The 42dp circular profile button has a translucent white fill in light mode and
                // scales to 0.9 while pressed.
                Box(
                    Modifier
                        .size(42.dp)
                        .clip(CircleShape)
                        .background(if (dark) Color(0xFF2C2214) else Color.White.copy(alpha = 0.7f))
                        .border(1.dp, Color(if (dark) 0xFF5A4420 else 0xFFF2C9A4), CircleShape)
                        .pressScaleClick(0.9f, ClickAction(onProfileClick, 10)),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon uses the headline colour so it stays readable on either gradient.
                    Icon(Icons.Filled.Person, "Profile", Modifier.size(22.dp), tint = headline)
                }
            }
        }
    }
}

/**
 * Root of the home experience. It hosts the tab content or an open category, plus every overlay:
 * search, order banner, cart bar, dock, product sheet, cart and checkout sheets, order page,
 * address flows and dialogs. By default cart is CartStore.shared.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun HomeScreen(viewModel: HomeViewModel, cart: CartStore = CartStore.shared) {
    // The host view is passed to the feed, cart bar and click actions.
    val view: View = LocalView.current
    rememberCoroutineScope()

    val banners = viewModel.banners.collectAsState()
    val collections = viewModel.collections.collectAsState()
    val categories = viewModel.categories.collectAsState()
    val sections = viewModel.sections.collectAsState()
    val context = LocalContext.current
    // The preload effect restarts whenever the sections or categories list changes, and the
    // previous run is cancelled first.
    LaunchedEffect(sections.value, categories.value, PreloadImagesEffect(context, categories, sections, null))

    val offers = viewModel.offers.collectAsState()
    // Groups offers into rows of three. For example, 7 offers give rows of 3, 3 and 1.
    val offerRows = remember(offers.value) { offers.value.chunked(3) }
    val recentSearches = viewModel.recentSearches.collectAsState()
    val onDefaultFeed = viewModel.onDefaultFeed.collectAsState()
    val selectedCategoryId = viewModel.selectedCategoryId.collectAsState()
    val selectedFilter = viewModel.selectedFilter.collectAsState()
    val cartItems = cart.items.collectAsState()

    // Total quantity in the cart per product id
    val quantities = remember(cartItems.value) {
        val map = LinkedHashMap<String, Int>()
        for (item in cartItems.value) {
            map[item.productId] = (map[item.productId] ?: 0) + item.quantity
        }
        map
    }

    val cartSummary = cart.summary.collectAsState()
    val orders = OrdersRepository.shared
    val activeOrder = orders.activeOrder.collectAsState()
    val activeOrderStatus = orders.activeOrderStatus.collectAsState()
    val products = viewModel.products.collectAsState()

    // True only when products, categories and sections are all non-empty. The effect below
    // restarts each time this flips.
    val catalogReady = products.value.isNotEmpty() && categories.value.isNotEmpty() && sections.value.isNotEmpty()
    LaunchedEffect(catalogReady, CatalogReadyEffect(catalogReady, null))

    val paymentState = CheckoutRepository.paymentState.collectAsState()

    // These flags live in plain remember, so they survive recomposition but reset if HomeScreen
    // leaves composition. They are not saved across configuration changes.
    val selectedTab = remember { mutableStateOf(HomeTab.HOME) }
    val selectedProduct = remember { mutableStateOf<Product?>(null) }
    val openCategoryId = remember { mutableStateOf<String?>(null) }
    val showCartSheet = remember { mutableStateOf(false) }
    val showCheckout = remember { mutableStateOf(false) }
    val showOrderPage = remember { mutableStateOf(false) }
    val showMapPicker = remember { mutableStateOf(false) }
    val showAddressForm = remember { mutableStateOf(false) }
    val addressDraft = remember { mutableStateOf<AddressDraft?>(null) }
    val pinAnchor = remember { mutableStateOf<Rect?>(null) }
    val searchMorph = remember { SearchMorphState() }
    val searchProgress = remember { Animatable(0f) }
    val searchLayerVisible = remember { mutableStateOf(false) }
    val searchFieldBounds = remember { mutableStateOf(Rect.Zero) }
    val layoutScale = remember { mutableStateOf(1f) }

    // True while any address step is showing: the map picker, the address form or an address
    // draft.
    val pickingLocation = showMapPicker.value || showAddressForm.value || addressDraft.value != null

    val searchOpen = remember { mutableStateOf(false) }
    // Read on every recomposition, and used so the cart bar stays hidden while search is open with
    // the keyboard up.
    val imeVisible = WindowInsets.isImeVisible
    // Falls back to a default Address while the repository holds none, so the header and checkout
    // always get a non-null address.
    val address = AddressRepository.current.collectAsState().value ?: remember { Address() }

    // Each sheet has its own state so its expansion and animation are tracked on their own.
    val productSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val cartSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val checkoutSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val sheetContext = LocalContext.current

    val showLocationPrompt = remember { mutableStateOf(false) }
    val startupChecked = remember { mutableStateOf(false) }
    // Keyed on Unit, so it runs once per time HomeScreen enters composition. It gets the prompt
    // flag and the startupChecked flag, which nudgeAllowed depends on.
    LaunchedEffect(Unit, LocationPromptEffect(showLocationPrompt, startupChecked, null))

    val checkoutActive = BasketState.checkoutActive.collectAsState()
    // Nudges are allowed only after the startup check, and only when no checkout, location prompt
    // or address draft is active.
    val nudgeAllowed = startupChecked.value && !checkoutActive.value && !showLocationPrompt.value &&
        addressDraft.value == null
    val rules = ShopStatusRepository.status.collectAsState().value.rules
    val itemTotal = BasketState.itemTotal.collectAsState()

    val showFreeDeliveryDialog = remember { mutableStateOf(false) }
    val freeDeliveryUnlocked = remember { mutableStateOf(false) }
    val freeDeliveryStep = remember { mutableStateOf(0) }
    // Runs once on entry with the step, unlocked and dialog flags.
    LaunchedEffect(Unit, FreeDeliveryInitEffect(freeDeliveryStep, freeDeliveryUnlocked, showFreeDeliveryDialog, null))
    // The nudge effect restarts when the threshold or nudgeAllowed changes. rules and nudgeAllowed
    // are captured as values, so the running effect keeps the ones it was started with.
    LaunchedEffect(
        rules.freeDeliveryThreshold,
        nudgeAllowed,
        FreeDeliveryNudgeEffect(nudgeAllowed, rules, freeDeliveryUnlocked, showFreeDeliveryDialog, null)
    )

    // The launcher is registered on every composition, so it exists before CatalogCallback hands
    // it to checkout for launching payment.
    val paymentLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CommonLambda(8)
    )

    // latestOrder is collected from the shared orders repository; orderToReview below starts as
    // null.
    val latestOrder = orders.latestOrder.collectAsState()
    val orderToReview = remember { mutableStateOf<Order?>(null) }
    // Restarts only when the latest order's id changes. pickingLocation is passed as a plain
    // Boolean, so the running effect sees its value from launch time, while the State objects it
    // gets stay live.
    LaunchedEffect(
        latestOrder.value?.id,
        OrderUpdateEffect(
            pickingLocation, latestOrder, openCategoryId, showCartSheet, showCheckout, showOrderPage,
            selectedProduct, showMapPicker, showAddressForm, addressDraft, orderToReview, null
        )
    )

    // Back is handled here whenever anything other than the plain home feed is showing
    val backEnabled = pickingLocation || showOrderPage.value || openCategoryId.value != null ||
        selectedProduct.value != null || showCheckout.value || showCartSheet.value || searchOpen.value ||
        !onDefaultFeed.value || selectedTab.value != HomeTab.HOME
    // When backEnabled is false this handler is inactive and back presses go to the next handler,
    // such as the activity's default.
    BackHandler(
        backEnabled,
        HomeBackHandler(
            pickingLocation, viewModel, showOrderPage, openCategoryId, selectedProduct, showCheckout,
            showCartSheet, searchOpen, onDefaultFeed, selectedTab
        )
    )

    // dockVisible starts true. The nested-scroll connection and ShowDockEffect both receive it.
    val dockVisible = remember { mutableStateOf(true) }
    // Converts 28dp to pixels for the current density; at density 3 this is 84px.
    val dockThreshold = with(LocalDensity.current) { 28.dp.toPx() }
    // Rebuilt only when the pixel threshold changes, which keeps the same connection across
    // recompositions.
    val dockScroll = remember(dockThreshold) { DockScrollConnection(dockThreshold, dockVisible) }
    // Restarts whenever the tab, search state, open category or order page changes, and is handed
    // dockVisible.
    LaunchedEffect(
        selectedTab.value,
        searchOpen.value,
        openCategoryId.value,
        showOrderPage.value,
        block = ShowDockEffect(dockVisible, null)
    )
    // Animates the bottom inset shared by the order banner and the cart bar between 76dp and 14dp,
    // depending on dockVisible.
    val dockInset = animateDpAsState(if (dockVisible.value) 76.dp else 14.dp, label = "dock_inset")

    // nestedScroll on the root receives scroll deltas from any nested scrollable below it,
    // including the feed list and the tab content.
    Box(
        Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .nestedScroll(dockScroll)
            .onGloballyPositioned(StateCallback(layoutScale, 12))
    ) {
        // An open category replaces the tabs and everything else in the else branch. While it
        // shows, the search layer, sheets, dialogs, dock and address pages are not composed at
        // all.
        if (openCategoryId.value != null) {
            // The non-null assertion holds because the branch is entered only when
            // openCategoryId.value is not null.
            CategoryScreen(openCategoryId.value!!, products.value, StateAction(openCategoryId, 3))
        } else {
            // Only the selected tab's branch is composed, so state remembered inside a branch is
            // lost when another tab is selected.
            when (selectedTab.value) {
                HomeTab.HOME -> {
                    // Because this is remembered inside the HOME branch, switching to another tab
                    // and back starts the feed at the top.
                    val listState = rememberLazyListState()
                    // Pairs the filter and the category, so a change to either one restarts
                    // FeedScrollEffect.
                    val feedKey = selectedFilter.value to selectedCategoryId.value
                    val pendingScroll = remember { mutableStateOf<Int?>(null) }
                    val restoringScroll = remember { mutableStateOf(false) }
                    LaunchedEffect(feedKey, FeedScrollEffect(feedKey, listState, pendingScroll, restoringScroll, null))

                    // Remembered once for this listState, so readers recompose only when the
                    // derived Boolean changes, not on every scroll pixel.
                    val scrolledPastTop = remember { derivedStateOf(ListScrollCheck(listState, 7)) }
                    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                    // Once the list has scrolled past the top, the search inset animates to the
                    // status bar height; otherwise it animates to zero.
                    val searchInset = animateDpAsState(
                        if (scrolledPastTop.value) statusBarTop else 0.dp,
                        label = "search_inset"
                    )

                    // The 140dp bottom padding lets the last items scroll clear of the bottom
                    // bars.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(bottom = 140.dp),
                        content = HomeFeedContent(
                            offerRows, address, view, showMapPicker, pinAnchor, showOrderPage,
                            freeDeliveryUnlocked, showFreeDeliveryDialog, searchInset, searchMorph, viewModel,
                            searchOpen, collections, selectedCategoryId, onDefaultFeed, banners, products,
                            categories, sections, quantities, cart, selectedProduct, restoringScroll, offers
                        )
                    )
                }
                // The orders tab gets the shared repository, the cart and callbacks that set
                // showCartSheet and openCategoryId.
                HomeTab.ORDERS -> {
                    OrdersTab(orders, cart, StateAction(showCartSheet, 6), StateCallback(openCategoryId, 14))
                }
                // The catalog tab reports product picks through selectedProduct.
                HomeTab.CATALOG -> {
                    CatalogTab(viewModel, cart, StateCallback(selectedProduct, 13))
                }
            }

            // Restarts on every search open or close and drives searchProgress, searchFieldBounds
            // and searchLayerVisible through SearchMorphState.
            LaunchedEffect(
                searchOpen.value,
                SearchOverlayEffect(searchMorph, searchProgress, searchOpen, searchFieldBounds, searchLayerVisible, null)
            )

            // Full-screen search layer that grows out of the search field
            if (searchLayerVisible.value && !showOrderPage.value && openCategoryId.value == null) {
                // The status bar top inset is read in pixels for the layer's graphics transforms.
                val statusBarTopPx = WindowInsets.statusBars.getTop(LocalDensity.current).toFloat()
                // Filled with the layer's own position when it is placed and passed to both layer
                // transforms.
                val layerOrigin = remember { mutableStateOf(Offset.Zero) }
                // The outer layer draws the background and is transformed with mode 0. The inner
                // layer uses mode 1 and holds the overlay content.
                Box(
                    Modifier
                        .fillMaxSize()
                        .onGloballyPositioned(StateCallback(layerOrigin, 15))
                        .graphicsLayer(SearchRevealLayer(searchProgress, statusBarTopPx, searchFieldBounds, layerOrigin, 0))
                        .background(AppColors.background)
                        .pointerInput(Unit, ConsumeTouches())
                ) {
                    // The inner layer fills the outer one and applies its own transform to the
                    // search content.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .graphicsLayer(SearchRevealLayer(searchProgress, statusBarTopPx, searchFieldBounds, layerOrigin, 1))
                    ) {
                        // Gets the catalog and cart data plus callbacks to pick a product, change
                        // cart quantities, run a search and close the overlay.
                        SearchOverlay(
                            products.value,
                            recentSearches.value,
                            collections.value,
                            cartItems.value,
                            StateCallback(selectedProduct, 16),
                            CartCallback(cart, 3),
                            CartCallback(cart, 4),
                            SearchCallback(11, viewModel, searchOpen),
                            StateAction(searchOpen, 7)
                        )
                    }
                }
            }

            // The banner shows only when an order is active and no category, order page or search
            // is open.
            val showOrderBanner = activeOrder.value != null && openCategoryId.value == null &&
                !showOrderPage.value && !searchOpen.value
            // Scales in from 0.6 around its bottom centre, and sits above the dock by dockInset.
            AnimatedVisibility(
                visible = showOrderBanner,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = dockInset.value)
                    .padding(horizontal = 24.dp)
                    .widthIn(max = 360.dp),
                enter = fadeIn() + scaleIn(initialScale = 0.6f, transformOrigin = TransformOrigin(0.5f, 1f)),
                exit = fadeOut() + scaleOut(targetScale = 0.6f, transformOrigin = TransformOrigin(0.5f, 1f)),
                content = ActiveOrderBannerContent(activeOrder, activeOrderStatus, openCategoryId, 0)
            )

            // Shown when the cart has items, unless search is open and the keyboard is visible at
            // the same time.
            val showCartBar = cartItems.value.isNotEmpty() && (!searchOpen.value || !imeVisible)
            // Bottom padding is 16dp while search is open. With an active-order banner it is
            // dockInset + 68dp (76 + 68 = 144dp when the dock shows), so the bar sits above the
            // banner; otherwise it is dockInset.
            AnimatedVisibility(
                visible = showCartBar,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        bottom = if (searchOpen.value) 16.dp
                        else if (activeOrder.value != null && openCategoryId.value == null) dockInset.value + 68.dp
                        else dockInset.value
                    )
                    .navigationBarsPadding(),
                enter = fadeIn(SpringDefaults.springSpec),
                exit = fadeOut(SpringDefaults.springSpec),
                content = TabContent(view, cartItems, cartSummary, showCartSheet)
            )

            // The dock is hidden while search is open, whatever dockVisible says.
            val showDock = !searchOpen.value && dockVisible.value
            // The dock slides vertically, with 260ms in and 220ms out, and fades alongside.
            AnimatedVisibility(
                visible = showDock,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideInVertically(tween(260, easing = FastOutSlowInEasing), CommonLambda(11)) +
                    fadeIn(tween(200)),
                exit = slideOutVertically(tween(220, easing = FastOutSlowInEasing), CommonLambda(11)) +
                    fadeOut(tween(160)),
                content = DockContent(selectedTab, 3)
            )

            // The flag is true only when neither the cart sheet nor a product sheet is open.
            ConnectivityBanner(
                Modifier.align(Alignment.TopCenter),
                !showCartSheet.value && selectedProduct.value == null
            )

            // The siblings from here down are composed after the bars, so each one draws over
            // everything before it; the review sheet ends up on top.
            if (selectedProduct.value != null) {
                // Summed afresh on each recomposition from the raw cart lines, matching the
                // per-product totals in quantities.
                val quantityInCart = cartItems.value
                    .filter { it.productId == selectedProduct.value!!.id }
                    .sumOf { it.quantity }
                // Rebuilt only when the selected product or the product list changes.
                val similarProducts = remember(selectedProduct.value, products.value) {
                    // Keeps products in the same category (ignoring case), excluding the product
                    // itself and out-of-stock items. The result is sorted by two comparators and
                    // cut to at most 9.
                    val current = selectedProduct.value!!
                    products.value
                        .filter {
                            it.category.equals(current.category, ignoreCase = true) &&
                                it.id != current.id && !it.isOutOfStock()
                        }
                        .sortedWith(compareBy(CommonLambda(6), CommonLambda(7)))
                        .take(9)
                }
                // The sheet gets its own quantity actions, a lookup over quantities for the
                // similar items, and a callback that switches selectedProduct to another product.
                ProductDetailSheet(
                    selectedProduct.value,
                    quantityInCart,
                    productSheetState,
                    StateToggle(selectedProduct, 27),
                    CartQuantityAction(cart, 0),
                    CartQuantityAction(cart, 1),
                    CartCallback(cart, 2),
                    similarProducts,
                    CartQuantityLookup(quantities, 0),
                    StateCallback(selectedProduct, 11)
                )
            }

            // SheetSwitch gets both flags, so the cart sheet can hand over to checkout.
            if (showCartSheet.value) {
                CartSheet(
                    cart,
                    cartSheetState,
                    StateToggle(showCartSheet, 28),
                    SheetSwitch(showCartSheet, showCheckout, 2)
                )
            }

            // The checkout sheet gets the same shared orders repository, the current address and a
            // callback holding the payment launcher and the flags it resets.
            if (showCheckout.value) {
                CheckoutSheet(
                    cart,
                    OrdersRepository.shared,
                    checkoutSheetState,
                    address,
                    StateToggle(showCheckout, 29),
                    CatalogCallback(sheetContext, paymentLauncher, showCheckout, openCategoryId)
                )
            }

            // The order page slides in horizontally over 320ms and slides out over 260ms.
            AnimatedVisibility(
                visible = showOrderPage.value,
                enter = slideInHorizontally(tween(320, easing = FastOutSlowInEasing), CommonLambda(11)) +
                    fadeIn(tween(120)),
                exit = slideOutHorizontally(tween(260, easing = FastOutSlowInEasing), CommonLambda(11)),
                content = TabContent(address, paymentState, showOrderPage, showAddressForm, 3)
            )

            // The map dialog gets whatever pinAnchor holds at that moment, which may still be
            // null.
            if (showMapPicker.value) {
                MapPinDialog(
                    pinAnchor.value,
                    StateAction(showAddressForm, 0),
                    StateAction(addressDraft, 1),
                    StateAction(showMapPicker, 2)
                )
            }

            // OverlayPageContent is used with mode 0 here and with mode 1 for the draft page
            // below, with the two flags in swapped order.
            AnimatedVisibility(
                visible = showAddressForm.value,
                enter = slideInHorizontally(tween(300, easing = FastOutSlowInEasing), CommonLambda(11)),
                exit = slideOutHorizontally(tween(240), CommonLambda(11)),
                content = OverlayPageContent(showAddressForm, addressDraft, 0)
            )

            // Unlike the header chip, this uses itemTotal, clamped at zero the same way.
            if (showFreeDeliveryDialog.value) {
                val remaining = max(0, rules.freeDeliveryThreshold - itemTotal.value)
                // The dismiss handler gets the dialog, unlocked and step flags, so closing the
                // dialog can update all three.
                FreeDeliveryDialog(
                    remaining,
                    rules.deliveryFee,
                    rules.freeDeliveryThreshold,
                    freeDeliveryUnlocked.value,
                    DialogDismiss(showFreeDeliveryDialog, freeDeliveryUnlocked, freeDeliveryStep, 3),
                    freeDeliveryStep.value
                )
            }

            // Accepting goes through SheetSwitch with addressDraft; dismissing just clears the
            // prompt flag.
            if (showLocationPrompt.value) {
                LocationPromptSheet(
                    SheetSwitch(showLocationPrompt, addressDraft, 3),
                    StateAction(showLocationPrompt, 4)
                )
            }

            // Visible exactly while a draft exists, and composed after the address form, so it
            // covers the form.
            AnimatedVisibility(
                visible = addressDraft.value != null,
                enter = slideInHorizontally(tween(320, easing = FastOutSlowInEasing), CommonLambda(11)),
                exit = slideOutHorizontally(tween(240), CommonLambda(11)),
                content = OverlayPageContent(addressDraft, showAddressForm, 1)
            )

            // Copied into a local val so the smart cast to non-null works for the calls below.
            val reviewOrder = orderToReview.value
            if (reviewOrder != null) {
                // ReorderAction gets the cart and the order, and the dismiss action clears
                // orderToReview.
                OrderReviewSheet(reviewOrder, ReorderAction(8, cart, reviewOrder), StateAction(orderToReview, 5))
            }
        }
    }
}

/**
 * Bounds the search layer starts from: the measured search field, or a default strip
 * below the status bar when the field has not been measured yet.
 */
fun GraphicsLayerScope.searchRevealBounds(
    fieldBounds: Rect,
    layerOrigin: Offset,
    statusBarTop: Float
): Rect {
    // density is the scope's pixels per dp, so this is a 16dp inset in pixels.
    val inset = density * 16
    // Rect.Zero marks a field that has not been measured yet. At density 2 with a 48px status bar,
    // the fallback is Rect(32, 60, 632, 156).
    if (fieldBounds == Rect.Zero) {
        val top = density * 6 + statusBarTop
        val right = density * 300 + inset
        val bottom = density * 54 + statusBarTop
        return Rect(inset, top, right, bottom)
    }
    // Moves window coordinates into the layer's own coordinates by subtracting layerOrigin, and
    // insets 16dp on each side. A field from (0, 100) to (720, 196) with origin (0, 0) at density
    // 2 gives (32, 100, 688, 196).
    val left = fieldBounds.left + inset - layerOrigin.x
    val top = fieldBounds.top - layerOrigin.y
    val right = fieldBounds.right - inset - layerOrigin.x
    val bottom = fieldBounds.bottom - layerOrigin.y
    return Rect(left, top, right, bottom)
}

/** The screen's first easing, as the Java files read it. */
@JvmField val firstEasing: Easing = EmphasizedEasing

/**
 * Returns the state's current value; getOpen below does exactly the same.
 */
fun getEnabled(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value
fun getOpen(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value
/**
 * Writes through state.value, so every composable reading this state is scheduled to recompose.
 */
fun setFlag(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}
