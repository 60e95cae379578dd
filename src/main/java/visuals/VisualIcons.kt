/*
 * Gives category icons: three are Material icons looked up on each call, and fruitIcon is a shared
 * slot.
 */
package visuals

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CleaningServices
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.Fastfood
import androidx.compose.ui.graphics.vector.ImageVector

/** Category icons; fruitIcon is built once and kept here. */
object VisualIcons {
    /**
     * Null until code stores the built vector; readers must cope with null.
     */
    var fruitIcon: ImageVector? = null
    fun snacksIcon() = Icons.Filled.Fastfood
    fun electronicsIcon() = Icons.Filled.Devices
    fun homeCareIcon() = Icons.Filled.CleaningServices
}
