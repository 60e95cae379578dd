// Readable names for Compose UI as the grocery files call it: the empty Modifier, materializing, alignments.
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object ModifierMaterializer {
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

object EmptyModifier {
    val instance: Modifier = Modifier
}

object Alignments {
    val cardRowVertical: Alignment.Vertical = Alignment.CenterVertically
    val metaRowVertical: Alignment.Vertical = Alignment.CenterVertically
    val detailsColumnHorizontal: Alignment.Horizontal = Alignment.Start
    val chipColumnHorizontal: Alignment.Horizontal = Alignment.CenterHorizontally
}
