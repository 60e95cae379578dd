/*
 * Checks three of the UiLambda builders, picked by their first argument: the category tabs in a
 * LazyRow, the status disc glyph drawn on a bitmap, and the search submit.
 */
package app.signin

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.order.ui.GlyphKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import t2.InputModel
import theme.ColorPalette
import theme.SuccessColor

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class UiLambdaTest {
    @Test
    fun theTabsListPicksATabAndItsHeaderClearsThePick() = runDesktopComposeUiTest(411, 200) {
        val selected = mutableStateOf<String?>(null)
        // This builder returns a function on the list scope, so it is called with the row's scope.
        setContent { LazyRow { UiLambda(3, listOf("Fruits", "Dairy"), selected)(this) } }
        onNodeWithText("Dairy").performClick()
        assertEquals("Dairy", selected.value)
        // The All header sets the pick back to null.
        onNodeWithText("All").performClick()
        assertNull(selected.value)
    }

    @Test
    fun theStatusDiscDrawsTheCheckAndTheCrossToFullProgress() {
        // Draws one glyph at full progress into a 240 by 240 bitmap at density 1 and reads back a
        // single pixel.
        fun pixel(glyph: GlyphKind, x: Int, y: Int): Color {
            val image = ImageBitmap(240, 240)
            CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(image), Size(240f, 240f)) {
                // A progress of 1 draws the whole stroke, so the sampled points are covered.
                UiLambda(8, glyph, mutableFloatStateOf(1f))(this)
            }
            return image.toPixelMap()[x, y]
        }
        // The check's corner (52, 78) and the cross's middle (60, 60), at twice the 120-unit box.
        assertEquals(SuccessColor, pixel(GlyphKind.First, 104, 156))
        assertEquals(ColorPalette.danger, pixel(GlyphKind.Second, 120, 120))
    }

    @Test
    fun submitClearsThePendingStateAndSetsTheInput() {
        val model = InputModel()
        model.pending.value = "draft"
        val searching = mutableStateOf(true)
        UiLambda(11, model, searching)("milk")
        // Submitting drops the pending draft, makes the typed text the input and ends search mode.
        assertNull(model.pending.value)
        assertEquals("milk", model.input.value)
        assertEquals(false, searching.value)
    }
}
