/*
 * Holds a case-blind name match and three category icons from Material's filled set.
 */
package shared

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cake
import androidx.compose.material.icons.filled.RiceBowl
import androidx.compose.material.icons.filled.Whatshot

/**
 * For example, selected "RICE" matches name "Rice", but "Ric" does not.
 */
object TextMatch {
    /** Whether the selection names this item (case aside); no selection matches nothing. */
    fun matches(selected: String?, name: String) = selected.equals(name, ignoreCase = true)
}

/** Category icons. */
object SharedIcons {
    fun staplesIcon() = Icons.Filled.RiceBowl
    fun sweetsIcon() = Icons.Filled.Cake
    fun spicesIcon() = Icons.Filled.Whatshot
}
