/*
 * Hands out three category icons from Material's filled icon set, one function per category: tea,
 * sauces and dry fruit.
 */
package symbols

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiFoodBeverage
import androidx.compose.material.icons.filled.LocalDining
import androidx.compose.material.icons.filled.Spa

/** Category icons. */
object SymbolIcons {
    fun teaIcon() = Icons.Filled.EmojiFoodBeverage
    fun saucesIcon() = Icons.Filled.LocalDining
    fun dryFruitIcon() = Icons.Filled.Spa
}
