/*
 * Builds the two address prompts: a static sheet body that asks to use the device location, and a
 * dialog that animates in from an anchor. The dialog keeps its progress, closing flag and address
 * lists in remembered state, and passes them to addressPickerContent along with its scope and
 * callbacks.
 */
package app.location

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.addressPickerContent
import app.address.fadeIn
import app.store.AddressStore
import app.theme.AppColors

/** The startup prompt's sheet when there is no address yet: use my location, or not now. */
fun LocationPromptContent(onUse: () -> Unit, onDismiss: () -> Unit): @Composable ColumnScope.() -> Unit = {
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Icon(Icons.Filled.MyLocation, null, Modifier.size(32.dp), tint = AppColors.primaryContainerColor)
        Text("Where should we deliver?", color = AppColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text("Share your location to see how soon we can reach you.", color = AppColors.textSecondary, fontSize = 14.sp)
        // Both buttons fill the width and only forward to the given callbacks; the sheet itself
        // keeps no state.
        Button(onUse, Modifier.fillMaxWidth()) { Text("Use my location") }
        TextButton(onDismiss, Modifier.fillMaxWidth()) { Text("Not now") }
    }
}

/**
 * The "Deliver to" card over the screen, grown out of the address at anchor: "Search address" opens
 * the form, "Select on map" a draft, and a saved address becomes the current one.
 */
@Composable
fun MapPinDialog(anchor: Rect?, onOpenForm: () -> Unit, onDraft: () -> Unit, onDismiss: () -> Unit) {
    // The Animatable survives recomposition, so the opening animation does not restart when the
    // dialog redraws.
    val sheetProgress = remember { Animatable(0f) }
    // closing starts false and is handed to the picker content together with the scope and
    // onDismiss.
    val closing = remember { mutableStateOf(false) }
    // Both lists are copied from their stores once, at first composition. Later store updates do
    // not reach these states unless something writes them.
    val addresses = remember { mutableStateOf(LocationStore.saved.value) }
    val current = remember { mutableStateOf(AddressStore.current.value) }
    // With Unit as the key, fadeIn runs once each time the dialog enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { fadeIn(sheetProgress) }
    BoxWithConstraints(
        Modifier.fillMaxSize(),
        content = addressPickerContent(
            anchor, LocalDensity.current, sheetProgress, rememberCoroutineScope(), onDismiss, closing,
            onOpenForm, onDraft, addresses, LocalView.current, current,
        ),
    )
}
