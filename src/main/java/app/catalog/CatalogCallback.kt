package app.catalog

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Category
import app.theme.AppColors

/**
 * Kind 3: the category chips of the home header, the selected one in bold; a tap picks its id.
 * The four-argument form is checkout's payment-result callback (the checkout issue fills it).
 */
class CatalogCallback(
    private val categories: List<Category>,
    private val selectedId: String,
    private val view: View?,
    private val onSelected: (String) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    constructor(
        context: Context,
        launcher: ManagedActivityResultLauncher,
        showCheckout: MutableState<Boolean>,
        openCategoryId: MutableState<String?>,
    ) : this(emptyList(), "", null, {}, 0)

    override fun invoke(scope: LazyListScope) {
        scope.items(categories, key = { it.id }) { category ->
            val selected = category.id == selectedId || (selectedId.isEmpty() && category.id == "all")
            Column(Modifier.clickable {
                view?.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                onSelected(category.id)
            }.padding(vertical = 6.dp)) {
                Text(
                    category.name,
                    color = if (selected) AppColors.textPrimary else AppColors.textMuted,
                    fontSize = 13.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                )
            }
        }
    }
}
