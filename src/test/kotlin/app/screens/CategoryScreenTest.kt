package app.screens

import android.view.View
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import app.model.Product
import app.state.CartStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class CategoryScreenTest {
    @Test
    fun theCategoryPageListsOnlyItsProducts() = runDesktopComposeUiTest(411, 891) {
        val products = listOf(Product("a", "Amul Milk", "Dairy"), Product("p", "Paneer", "dairy"), Product("s", "Potato Chips", "Snacks"))
        var backs = 0
        CartStore.shared.items.value.forEach { CartStore.shared.remove(it.product) }
        setContent {
            CompositionLocalProvider(LocalView provides View(RuntimeEnvironment.getApplication())) {
                CategoryScreen("Dairy", products) { backs++ }
            }
        }
        onNodeWithText("Amul Milk").assertExists()
        onNodeWithText("Paneer").assertExists()
        onNodeWithText("Potato Chips").assertDoesNotExist()
        // A subcategory (the shelf its rules file a product on) narrows the page; a second tap undoes it.
        onNodeWithText("Milk · 1").performClick()
        onNodeWithText("Paneer").assertDoesNotExist()
        onNodeWithText("Milk · 1").performClick()
        onNodeWithText("Paneer").assertExists()
        onAllNodesWithText("ADD").onFirst().performClick()
        assertEquals(listOf("a" to 1), CartStore.shared.items.value.map { it.productId to it.quantity })
        onNodeWithContentDescription("Back").performClick()
        assertEquals(1, backs)
    }
}
