/*
 * Drives the order screen's composable pieces one at a time, mostly inside runDesktopComposeUiTest
 * under Robolectric. Each test checks what a piece draws and which callback a tap reaches. The
 * lambda and holder objects are turned into composable or plain function types with asContent and
 * invoked in place. The shared fixtures are an order with one line and four snack products. Two
 * tests run outside compose: one drives a loader against a Firestore seeded from JSON, the other a
 * reveal animation against a private frame clock.
 */
package app.order.ui

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.home.asContent
import app.image.state.DeliveryCodeSemantics
import app.navigation.Navigator
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import app.model.Product
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import model.Order
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class OrderCopiesTest {
    /**
     * The Robolectric application, used as the Context behind every View and LocalContext made
     * here.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The order has one line, Milk at 30 with quantity 2, and an eta of 12 minutes, which the
     * banner test looks for as the text 12.
     */
    private val order = Order.from(
        "A1B2C3D4",
        mapOf("etaMinutes" to 12, "items" to listOf(mapOf("productId" to "p1", "name" to "Milk", "unit" to "500 ml", "price" to 30, "quantity" to 2))),
    )
    /**
     * Ids p1 to p4 and names Item 1 to Item 4, all in the snacks category, so a tap on any of them
     * points the navigator at snacks.
     */
    private val products = (1..4).map { Product(id = "p$it", name = "Item $it", category = "snacks", price = "10") }

    @Test
    fun restartLambdasAndTheBannerDrawWhatTheyStandFor() = runDesktopComposeUiTest(411, 891) {
        // Whichever callback a tap reaches writes its own word here, so each click can be checked
        // by what it leaves.
        var picked = ""
        setContent {
            Column {
                asContent<@Composable () -> Unit>(IndexedContentLambda(order, 0, 0))()
                // The three callbacks are told apart by what they write; the tap on Ordered by
                // mistake must reach the second one.
                asContent<@Composable () -> Unit>(TripleLambda({ picked = "a" }, { picked = "b" }, { picked = "c" }, 0, 0))()
                asContent<@Composable () -> Unit>(DurationLambda("Retry", 0L, FontWeight.Bold, { picked = "retry" }, 0))()
                // The banner gets the order and a status text, and it must draw both the status
                // and the eta.
                ActiveOrderBanner(order, "Packing")
            }
        }
        onNodeWithText("Milk").assertExists()
        onNodeWithText("Ordered by mistake").performClick()
        assertEquals("b", picked)
        onNodeWithText("Retry").performClick()
        assertEquals("retry", picked)
        // The banner's animated slots come through StatusHolder.
        onNodeWithText("Packing").assertExists()
        onNodeWithText("12").assertExists()
    }

    @Test
    fun theDeliveryCodeIsSpeltOutAndCanBeAHeading() = runDesktopComposeUiTest(411, 891) {
        // The card's content description spells the code one character at a time, so A1B becomes A
        // 1 B.
        setContent { DeliveryCodeCard("A1B") }
        onNodeWithContentDescription("Delivery code A 1 B").assertExists()
        // A bare configuration lets the semantics lambda run without a composition, so its effects
        // can be read straight back.
        val heading = SemanticsConfiguration()
        DeliveryCodeSemantics("42", 0).invoke(heading)
        assertEquals(listOf("42"), heading[SemanticsProperties.ContentDescription])
        assertTrue(SemanticsProperties.Heading in heading)
    }

    @Test
    fun sheetContentsDrawSixSkeletonRowsAGreyPlaceholderAndTheDragHandle() = runDesktopComposeUiTest(411, 891) {
        setContent {
            CompositionLocalProvider(LocalContext provides app) {
                Column {
                    LazyColumn(Modifier.size(400.dp, 500.dp)) {
                        // The row content needs a LazyItemScope, so it is invoked inside an item
                        // with that scope as receiver. The tagged Box then measures the total
                        // height: 6 × 56 + 5 × 18 = 336 + 90 = 426 dp.
                        item { Box(Modifier.testTag("rows")) { asContent<@Composable LazyItemScope.() -> Unit>(ItemRowHolder.row)(this@item) } }
                    }
                    Box(Modifier.size(120.dp).testTag("photo")) { asContent<@Composable (Any?) -> Unit>(EmptyHolder.content)(null) }
                    asContent<@Composable () -> Unit>(ContentHolder.content)()
                }
            }
        }
        // Six 56 dp rows, 18 dp apart.
        onNodeWithTag("rows").assertHeightIsEqualTo(426.dp)
        // Without a photo the (orange) hub logo shows in grey.
        val pixels = onNodeWithTag("photo").captureToImage().toPixelMap()
        // Samples the middle of the 120 dp box. Grey means red, green and blue agree within 0.02,
        // and a red value of 0.5 to 0.8 keeps the colour off both black and white.
        val centre = pixels[pixels.width / 2, pixels.height / 2]
        assertEquals(centre.red, centre.green, 0.02f)
        assertEquals(centre.green, centre.blue, 0.02f)
        assertTrue(centre.red in 0.5f..0.8f)
        onNodeWithContentDescription("Drag handle").assertExists()
    }

    @Test
    fun productRowsFollowTheWarningOrTheEmptyTextFollowsIt() = runDesktopComposeUiTest(411, 891) {
        // Kept in compose state, so assigning an empty list later recomposes the list with no
        // product rows.
        var list by mutableStateOf(products)
        // The ids handed to the add and remove callbacks, in tap order.
        val added = ArrayList<String>()
        val removed = ArrayList<String>()
        setContent {
            CompositionLocalProvider(LocalView provides View(app)) {
                // The second argument maps each product to its cart count: 2 for p1 and 0 for the
                // others. That count decides whether a row shows a stepper or an ADD button.
                LazyColumn(
                    content = asContent<LazyListScope.() -> Unit>(
                        LazyListContent(
                            list, asContent<(Any?) -> Unit>({ p: Any? -> if ((p as Product).id == "p1") 2 else 0 }), {},
                            { added += (it as Product).id }, { removed += (it as Product).id },
                        ),
                    ),
                )
            }
        }
        onNodeWithText("Tobacco causes cancer. Tobacco products are injurious to health.").assertExists()
        onNodeWithText("Item 4").assertExists()
        // p1 has 2 in the cart (a stepper); the others show ADD, which adds.
        onAllNodesWithText("ADD")[0].performClick()
        onNodeWithContentDescription("Remove one").performClick()
        assertEquals(listOf("p2"), added)
        assertEquals(listOf("p1"), removed)
        // With no products left, the empty text must replace the rows.
        list = emptyList()
        onNodeWithText("Nothing here right now.").assertExists()
    }

    @Test
    fun entriesOpenTheirCategoryAndAddThemselves() = runDesktopComposeUiTest(411, 891) {
        val navigator = Navigator()
        var clicked = false
        val added = ArrayList<Any?>()
        val view = View(app)
        setContent {
            // This form takes the products as state, together with a View, the navigator, a click
            // callback and an add callback that receives the whole product.
            LazyColumn(content = asContent<LazyListScope.() -> Unit>(LazyListContent(mutableStateOf(products), view, navigator, { clicked = true }, { added += it })))
        }
        onNodeWithText("Item 2").performClick()
        // A tap on a product sends its category, not its name, to searchStore, and the click
        // callback runs as well.
        assertEquals("snacks", navigator.searchStore.value)
        assertTrue(clicked)
        onAllNodesWithText("ADD")[0].performClick()
        // The first ADD belongs to Item 1, and the add callback receives the Product object
        // itself.
        assertEquals(listOf(products[0]), added)
    }

    @Test
    fun retryingReloadsTheProducts() = runBlocking {
        // Firestore needs a FirebaseApp before getInstance; the test then seeds a single product
        // named Milk.
        FirebaseApp.initializeApp(app)
        FirebaseFirestore.getInstance().loadJson("""{"products": {"p1": {"name": "Milk"}}}""")
        // Starts as after a failed load: failed is set, nothing is loading and there is no data.
        val failed = mutableStateOf(true)
        val loading = mutableStateOf(false)
        val data = mutableStateOf<Any?>(null)
        // coroutineScope returns only after every coroutine the loader launches in it has
        // finished, so the states read below are final.
        coroutineScope { LazyListContent(this, failed, loading, View(app), data).invoke(null) }
        // Cleared straight away, because the assertions read only the three states.
        FirebaseFirestore.getInstance().clear()
        assertFalse(failed.value)
        assertFalse(loading.value)
        assertEquals(listOf("Milk"), (data.value as List<*>).map { (it as Product).name })
    }

    @Test
    fun theRevealSnapsWhenSequencedAndAnimatesEachDotOtherwise() = runBlocking(ImmediateClock) {
        val view = View(app)
        val snapped = List(5) { Animatable(0f) }
        // With true, all five values are already at 1 when the call returns, so no scope is
        // needed.
        staggeredRevealCoroutine(view, app, true, snapped[0], snapped[1], snapped[2], snapped[3], snapped[4])
        assertEquals(List(5) { 1f }, snapped.map { it.value })
        val dots = List(5) { Animatable(0f) }
        // The dot animations launched here are children of this scope, and the scope ends only
        // once each of them has reached 1.
        coroutineScope {
            staggeredRevealCoroutine(view, app, false, dots[0], dots[1], dots[2], dots[3], dots[4])
            // It returns once the dots are launched, before any has moved.
            assertEquals(List(5) { 0f }, dots.map { it.value })
        }
        assertEquals(List(5) { 1f }, dots.map { it.value })
    }

    @Test
    fun theTickGivesTheSecondsSinceItsStart() {
        val seconds = mutableFloatStateOf(0f)
        // The start is 1 000 000 000 ns and the frame 2 500 000 000 ns: (2.5e9 − 1e9) / 1e9 = 1.5
        // seconds written to the state.
        AnimationTickLambda(1_000_000_000L, seconds).invoke(2_500_000_000L)
        assertEquals(1.5f, seconds.floatValue)
    }

    /** A frame clock whose frames come at once, 16 ms apart. */
    private object ImmediateClock : MonotonicFrameClock {
        /**
         * Only ever grows, by 16 ms a frame, and lives in a singleton, so frame times keep
         * counting across calls and tests; only the gap between frames is fixed.
         */
        private var time = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            time += 16_000_000L
            return onFrame(time)
        }
    }
}
