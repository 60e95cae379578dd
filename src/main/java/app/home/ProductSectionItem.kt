/*
 * Draws one of eight fixed list blocks, picked by an integer kind: section titles, loading
 * skeletons, a category header, a tobacco health warning or an empty-state message. Each instance
 * keeps its kind from construction, and Content branches on it every time it is composed. The
 * companion object holds one shared instance per kind. Callers reuse these instances and do not
 * build new ones.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.WarningAmber
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.Caption
import app.ui.GridSkeleton
import app.ui.ProfileSkeleton
import app.theme.AppColors as ColorPalette

class ProductSectionItem(
    private val kind: Int,
) : ComposableItemContent() {
    @Composable
    override fun Content(itemScope: LazyItemScope) {
        with(itemScope) {
            // Kinds 0 to 6 each have their own branch. Kind 7 and any other value, negative ones
            // included, fall through to the centred "Nothing here right now." message.
            when (kind) {
                // Kinds 0 and 1 show the same title and differ only in the size passed as pt: 28
                // and 24.
                0 -> Caption("Popular right now", pt = 28f)
                1 -> Caption("Popular right now", pt = 24f)
                2 -> Caption("Products", pt = 16f)
                3 -> ProfileSkeleton(null)
                4 -> Text(
                    "Shop by category",
                    Modifier.padding(start = 16.dp, top = 18.dp, bottom = 12.dp),
                    color = ColorPalette.titleColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // This is the skeleton grid used by DEPARTMENT_LINKS, with fixed padding around
                // it.
                5 -> GridSkeleton(
                    3,
                    4,
                    Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
                )
                // The warning icon sits above the warning text, 8 dp apart, both centred, with 12
                // dp below.
                6 -> Column(
                    Modifier.padding(bottom = 12.dp),
                    Arrangement.spacedBy(8.dp),
                    Alignment.CenterHorizontally,
                ) {
                    Icon(
                        Icons.Outlined.WarningAmber,
                        null,
                        Modifier.size(16.dp),
                        ColorPalette.primaryContainerColor,
                    )
                    Text(
                        "Tobacco causes cancer. Tobacco products are injurious to health.",
                        color = ColorPalette.warningColor,
                        fontSize = 12.5.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                else -> Box(
                    Modifier.fillMaxWidth().padding(top = 60.dp),
                    contentAlignment = Alignment.Center,
                ) { Text("Nothing here right now.", color = ColorPalette.scrimColor, fontSize = 14.sp) }
            }
        }
    }

    /**
     * The instances are stateless apart from kind, so sharing them across lists and recompositions
     * carries no per-screen state.
     */
    companion object {
        @JvmField val POPULAR_TITLE_LARGE = ProductSectionItem(0)
        @JvmField val POPULAR_TITLE_SMALL = ProductSectionItem(1)
        @JvmField val PRODUCTS_TITLE = ProductSectionItem(2)
        @JvmField val PRODUCTS_EMPTY = ProductSectionItem(3)
        @JvmField val CATEGORY_TITLE = ProductSectionItem(4)
        @JvmField val DEPARTMENT_LINKS = ProductSectionItem(5)
        @JvmField val TOBACCO_WARNING = ProductSectionItem(6)
        @JvmField val NOTHING_HERE = ProductSectionItem(7)
    }
}
