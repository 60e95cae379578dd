/*
 * Checks by pixels which icon each category chip draws. A CategoryChipsRow and a column of
 * reference icons are drawn together on white. Each chip's icon is found by its category name as
 * content description. It must capture to exactly the same pixel buffer as the icon that name
 * should map to.
 */
package app.catalog

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EggAlt
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.LocalFlorist
import androidx.compose.material.icons.filled.Spa
import androidx.compose.material3.Icon
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.runDesktopComposeUiTest
import androidx.compose.ui.unit.dp
import app.home.CategoryChipsRow
import app.model.Category
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class CategoryChipsTest {
    /**
     * Searches the unmerged tree, so an icon's own description can be found even inside a merged
     * parent. It returns the captured buffer, which is compared whole.
     */
    private fun SkikoComposeUiTest.pixels(description: String) = onNodeWithContentDescription(description, useUnmergedTree = true).captureToImage().toPixelMap().buffer

    @Test
    fun aChipsIconComesFromTheFirstKeywordItsNameHolds() = runDesktopComposeUiTest(411, 891) {
        // Each name against the icon it must get: "veggie" holds "egg" and "dry fruit" holds "fruit".
        val cases = listOf("Fresh Veggies" to Icons.Filled.Eco, "Dry Fruits & Nuts" to Icons.Filled.Spa,
            "Fruits" to Icons.Filled.LocalFlorist, "Eggs" to Icons.Filled.EggAlt)
        // For the buffers to match, the reference icons must share the chip icons' tint and size.
        // That is why the tint is taken from theme.AppColors.secondaryText and each icon is 24 dp.
        val tint = Color(theme.AppColors.secondaryText().toULong())
        setContent {
            // LocalView is given a plain View on the Robolectric application, for any content that
            // reads it.
            CompositionLocalProvider(LocalView provides View(RuntimeEnvironment.getApplication())) {
                Column(Modifier.background(Color.White)) {
                    // Each Category gets the name in both of its fields.
                    CategoryChipsRow(cases.map { Category(it.first, it.first) }, "", {})
                    for ((name, icon) in cases) Icon(icon, "expected $name", Modifier.size(24.dp), tint = tint)
                }
            }
        }
        for ((name, _) in cases) assertArrayEquals(name, pixels("expected $name"), pixels(name))
    }
}
