package units

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Cookie
import androidx.compose.ui.unit.sp

/** sp sizes, and two of the category icons. */
object Units {
    fun sp(value: Int) = value.sp
    fun spDecimal(value: Double) = value.sp
    fun biscuitIcon() = Icons.Filled.Cookie
    fun defaultCategoryIcon() = Icons.Filled.Category
}
