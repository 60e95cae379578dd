package app.location

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import app.navigation.HomeTab

typealias AddressDraft = app.address.PinStart
/** The shared state setter, typed as the caller needs. */
@Suppress("UNCHECKED_CAST")
internal fun <T> StateCallback(state: MutableState<*>, kind: Int): (T) -> Unit = app.address.StateSetter(state, kind) as (T) -> Unit

/** Declared for HomeScreen: the tab dock. */
fun DockContent(selectedTab: MutableState<HomeTab>, kind: Int): @Composable AnimatedVisibilityScope.() -> Unit = {}
