// The home feed's hero banner and rail titles.
package app

import android.view.View
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.shop.resolve
import coil.compose.AsyncImage
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.FilterItem
import app.state.HomeViewModel
import app.theme.AppColors

/** The hero banner: the first banner image, full width. */
fun ProductCard(kind: Int, banners: State<List<String>>, viewModel: HomeViewModel): @Composable LazyItemScope.() -> Unit = {
    val banner = banners.value.firstOrNull()
    if (banner != null) {
        // Draws nothing while the list is empty, and reading banners.value here redraws it when
        // the list changes. Padding comes before fillMaxWidth, so the image is 32 dp narrower than
        // the item: on a 360 dp width it is 328 dp wide and about 149 dp tall at 2.2:1, cropped to
        // fill.
        AsyncImage(
            resolve(banner),
            "Banner",
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth().aspectRatio(2.2f).clip(RoundedCornerShape(16.dp)),
            ContentScale.Crop,
        )
    }
}

/** A rail's title: its category name. */
fun RailTitleContent(section: FilterItem, view: View, viewModel: HomeViewModel, kind: Int): @Composable LazyItemScope.() -> Unit = {
    Text(
        section.categoryName,
        Modifier.padding(start = 16.dp, top = 18.dp, bottom = 10.dp),
        color = AppColors.textPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
