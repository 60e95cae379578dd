/*
 * Plain JUnit checks, with no activity, of three home-screen rules. The first is when
 * DockScrollConnection hides and shows the dock. The second is the order in which HomeBackHandler
 * undoes one layer per back press. The third is the bounds searchRevealBounds gives before and
 * after the search field is measured.
 */
package app.home

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import app.navigation.HomeTab
import app.state.HomeViewModel
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeRulesTest {
    @Test
    fun dockHidesAfterAFullDragDownAndShowsAfterHalfADragUp() {
        val visible = mutableStateOf(true)
        val dock = DockScrollConnection(100f, visible)
        // −60 is short of the 100 given, so the dock stays. Another −40 makes 100 and hides it.
        // Then +50, half of 100, brings it back.
        dock.onPreScroll(Offset(0f, -60f), NestedScrollSource.UserInput)
        assertTrue(visible.value)
        dock.onPreScroll(Offset(0f, -40f), NestedScrollSource.UserInput)
        assertFalse(visible.value)
        // A change of direction restarts the count.
        dock.onPreScroll(Offset(0f, 50f), NestedScrollSource.UserInput)
        assertTrue(visible.value)
    }

    @Test
    fun backClosesOneLayerAtATimeThenResetsTheFeed() {
        FirebaseApp.initializeApp(null)
        val viewModel = HomeViewModel()
        viewModel.messages.value = "offers"
        val orderPage = mutableStateOf(true)
        val category = mutableStateOf<String?>("dairy")
        val product = mutableStateOf<app.model.Product?>(null)
        val checkout = mutableStateOf(false)
        val cart = mutableStateOf(false)
        val search = mutableStateOf(false)
        val onDefaultFeed = mutableStateOf(false)
        val tab = mutableStateOf(HomeTab.ORDERS)
        // Each press undoes one thing. First the order page closes while the category stays. Next
        // the category clears, then the filter clears with the tab still on ORDERS. Only once
        // onDefaultFeed is true does back switch to HOME.
        val back = HomeBackHandler(false, viewModel, orderPage, category, product, checkout, cart, search, onDefaultFeed, tab)
        back()
        assertFalse(orderPage.value)
        assertEquals("dairy", category.value)
        back()
        assertNull(category.value)
        back()
        assertNull(viewModel.selectedFilter.value)
        assertEquals(HomeTab.ORDERS, tab.value)
        onDefaultFeed.value = true
        back()
        assertEquals(HomeTab.HOME, tab.value)
    }

    @Test
    fun searchRevealStartsFromTheDefaultStripUntilTheFieldIsMeasured() {
        // Density is fixed at 2, so the pixel results do not depend on the machine.
        val scope = object : GraphicsLayerScope by androidx.compose.ui.graphics.GraphicsLayerScope() {
            override val density = 2f
        }
        assertEquals(Rect(32f, 62f, 632f, 158f), scope.searchRevealBounds(Rect.Zero, Offset.Zero, 50f))
        // The measured field's rectangle moves up by the offset's 10 (110 to 100, 206 to 196). It
        // is also pulled in by 32 on each side (20 to 52, 200 to 168).
        assertEquals(Rect(52f, 100f, 168f, 196f), scope.searchRevealBounds(Rect(20f, 110f, 200f, 206f), Offset(0f, 10f), 50f))
    }
}
