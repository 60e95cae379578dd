package art

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalDrink
import androidx.compose.material.icons.filled.Toys
import androidx.compose.ui.graphics.vector.ImageVector

/** Category icons; babyIcon is built once and kept here. */
object ArtIcons {
    var babyIcon: ImageVector? = null
    fun drinksIcon() = Icons.Filled.LocalDrink
    fun toysIcon() = Icons.Filled.Toys
}
