/*
 * Holds location helpers for the home screen: a typed wrapper over StateSetter, the three-tab
 * dock, and a launcher that fetches a GPS fix and stores it as a new address draft. The dock and
 * the fetch talk to callers only through the MutableStates they are given.
 */
package app.location

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import app.navigation.HomeTab
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import kotlinx.coroutines.launch

typealias AddressDraft = app.address.PinStart
/** The shared state setter, typed as the caller needs. */
@Suppress("UNCHECKED_CAST")
internal fun <T> StateCallback(state: MutableState<*>, kind: Int): (T) -> Unit = app.address.StateSetter(state, kind) as (T) -> Unit

/** The tab dock: Home, Orders and Categories, as icons; tapping one shows it. */
fun DockContent(selectedTab: MutableState<HomeTab>, kind: Int): @Composable AnimatedVisibilityScope.() -> Unit = {
    val tabs = listOf(
        Triple(HomeTab.HOME, "Home", Icons.Filled.Home),
        Triple(HomeTab.ORDERS, "Orders", Icons.Filled.Receipt),
        Triple(HomeTab.CATALOG, "Categories", Icons.Filled.GridView),
    )
    Row(
        Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 24.dp, vertical = 10.dp)
            .clip(CircleShape).background(AppColors.surface).padding(6.dp),
    ) {
        for ((tab, label, icon) in tabs) {
            // The tab equal to the current selection is tinted with the primary colour and the
            // rest are muted. Reading selectedTab here recomposes the dock whenever it changes.
            val tint = if (selectedTab.value == tab) AppColors.primaryContainerColor else AppColors.textMuted
            // Each tab has weight 1f, so the three split the width equally. A tap writes the tab
            // into selectedTab, which both re-tints the dock and tells the caller.
            Box(Modifier.weight(1f).clip(CircleShape).clickable { selectedTab.value = tab }.padding(vertical = 10.dp), Alignment.Center) {
                Icon(icon, label, Modifier.size(24.dp), tint = tint)
            }
        }
    }
}

/**
 * After the location permission is granted: finds the device (CurrentLocationFetcher, GPS) and puts a new
 * address draft there in draft; busy holds true meanwhile, and failed takes true when there is no fix.
 */
fun fetchLocation(
    context: android.content.Context, scope: kotlinx.coroutines.CoroutineScope, draft: MutableState<*>,
    busy: MutableState<*>, failed: MutableState<*>,
) {
    // The states are star-typed, so each one is cast to MutableState<Any?> before it is written.
    @Suppress("UNCHECKED_CAST")
    scope.launch {
        (busy as MutableState<Any?>).value = true
        val manager = context.getSystemService(android.location.LocationManager::class.java)!!
        val fix = app.shop.CurrentLocationFetcher(manager, android.location.LocationManager.GPS_PROVIDER, context).fetch()
        // busy drops back to false before the result is checked, so it clears for both outcomes.
        busy.value = false
        // A null fix only sets failed and leaves draft as it was. Otherwise the draft becomes a
        // PinStart at the fix's latitude and longitude.
        if (fix == null) (failed as MutableState<Any?>).value = true
        else (draft as MutableState<Any?>).value = app.address.PinStart(fix.latitude, fix.longitude, null, false, true)
    }
}
