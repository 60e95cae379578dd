// The home feed's hero banner and rail titles.
package app

import android.view.View
import androidx.compose.foundation.layout.padding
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

/** Declared for the home feed: the hero banner (the catalog issue fills it). */
fun ProductCard(kind: Int, banners: State<List<String>>, viewModel: HomeViewModel): @Composable LazyItemScope.() -> Unit = {}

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
