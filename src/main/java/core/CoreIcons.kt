package core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.ui.graphics.vector.ImageVector

/** Category icons; petsIcon is built once and kept here. */
object CoreIcons {
    var petsIcon: ImageVector? = null
    fun allCategoriesIcon() = Icons.Filled.Apps
    fun stationeryIcon() = Icons.Filled.MenuBook
}
