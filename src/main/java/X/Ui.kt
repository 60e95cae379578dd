// Short names for Compose UI: the empty Modifier, alignments and modifier materializing.
package X

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

typealias o_2 = Modifier

object l_2 {
    @JvmField val a: Modifier = Modifier
}

object b_2 {
    @JvmField val n: Alignment.Vertical = Alignment.Top
    @JvmField val o: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val p: Alignment.Vertical = Alignment.Bottom
    @JvmField val q: Alignment.Horizontal = Alignment.Start
    @JvmField val a: Alignment = Alignment.TopStart
    @JvmField val c: Alignment = Alignment.TopEnd
    @JvmField val e: Alignment = Alignment.Center
    @JvmField val k: Alignment = Alignment.BottomStart
    @JvmField val r: Alignment.Horizontal = Alignment.CenterHorizontally
}

object a_2 {
    @JvmStatic fun d(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
