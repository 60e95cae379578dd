@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package o

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/** applyToScroll with a packed delta; source 2 is a side effect, anything else user input. */
fun OverscrollEffect.e(delta: Long, source: Int, performScroll: (Offset) -> Offset): Offset =
    applyToScroll(d0.c_2(delta), if (source == 2) NestedScrollSource.SideEffect else NestedScrollSource.UserInput, performScroll)
