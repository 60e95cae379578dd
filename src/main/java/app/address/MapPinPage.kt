/*
 * Renders the map pin page and holds the state that the map view, the locate coroutine and the
 * confirm button share. MapViewFactory builds the map once and receives the centre, label,
 * details, resolving and moving states along with the marker and the map holder. Locating runs
 * LocateUserCoroutine in the page's coroutine scope over the same holder and marker. While moving,
 * locating or resolving is on, the label says locating and confirm is off; otherwise PinSaver
 * takes the centre, label, details and name and hands the saved OrderLocation to onSubmit.
 */
package app.address

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.model.OrderLocation
import app.store.AddressStore
import app.store.storeLat
import app.store.storeLng
import app.theme.AppColors
import kotlinx.coroutines.launch
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

/**
 * The map pin page: the map with the store and "you" dots and a pin at its centre, locate me, the
 * centre's address, details and name, and confirm, which saves a new address and hands it to onSubmit.
 * Without a point in the draft, the map starts at the current address, else at the store.
 */
@Composable
internal fun MapPinPage(values: FormValues, onClose: () -> Unit, onSubmit: (Any?) -> Unit) {
    val context = LocalContext.current
    val view = LocalView.current
    val scope = rememberCoroutineScope()
    // Remembered once: the draft point when both lat and lng are set, else the current saved
    // address, else the store; a draft with lat but no lng falls through to the address.
    val start = remember {
        if (values.lat != null && values.lng != null) GeoPoint(values.lat, values.lng)
        else AddressStore.current.value?.let { GeoPoint(it.lat, it.lng) } ?: GeoPoint(storeLat, storeLng)
    }
    // Empty until a map exists; the factory and the locate coroutine both get this holder.
    val mapHolder = remember { mutableStateOf<MapView?>(null) }
    val youMarker = remember { mutableStateOf<Marker?>(null) }
    val moving = remember { mutableStateOf(false) }
    // Starts true with locateOnOpen, so busy is on from the first frame, before the effect below
    // launches locating.
    val locating = remember { mutableStateOf(values.locateOnOpen) }
    // Only a value equal to true counts as busy below; false, null or any other value leaves
    // confirm usable.
    val resolving = remember { mutableStateOf<Any?>(false) }
    // Starts at start and is shared with the factory and PinSaver.
    val center = remember { mutableStateOf(start) }
    // A null draft line starts blank, which shows the move-the-map hint.
    val label = remember { mutableStateOf(values.line ?: "") }
    val details = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    val pinId = remember { mutableStateOf("") }
    // Remembered so that recompositions hand AndroidView the same factory; AndroidView calls a
    // factory only when it creates the view.
    val factory = remember {
        MapViewFactory(
            AppColors.isDark, start, youMarker, scope, moving, center, label, details, resolving, context, mapHolder,
        )
    }
    // Sets locating before launching, so busy turns on at once; the coroutine runs in the page's
    // scope and is cancelled when the page leaves composition.
    val locate = { locating.value = true; scope.launch(block = LocateUserCoroutine(context, locating, mapHolder, youMarker)) }
    // The if is decided by values, and the Unit key makes the launch run once when the page first
    // composes.
    if (values.locateOnOpen) LaunchedEffect(Unit) { locate() }
    // Drives the label text, the confirm button and PinSaver's first argument together.
    val busy = moving.value || locating.value || resolving.value == true

    Column(Modifier.fillMaxSize().background(AppColors.background).statusBarsPadding()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClose) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = AppColors.textPrimary) }
            Text("Set delivery location", color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        }
        Box(Modifier.fillMaxWidth().weight(1f)) {
            AndroidView(factory, Modifier.fillMaxSize())
            // Drawn over the map at the box's centre; the map moves beneath it.
            Icon(Icons.Filled.Place, "Pin", Modifier.align(Alignment.Center).size(40.dp), tint = AppColors.primaryContainerColor)
            // Goes through locate, so a tap also sets locating first.
            IconButton(
                { locate() },
                Modifier.align(Alignment.BottomEnd).padding(16.dp).clip(CircleShape).background(AppColors.surface),
            ) { Icon(Icons.Filled.MyLocation, "Locate me", tint = AppColors.textPrimary) }
        }
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(
                if (busy) "Locating…" else label.value.ifBlank { "Move the map to your door" },
                color = AppColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            AddressField(details, "House, floor, street")
            AddressField(name, "Name")
            // PinSaver gets the same !busy as enabled, and its OrderLocation is passed on to
            // onSubmit untyped.
            Button(
                PinSaver(!busy, view, null, { loc: OrderLocation -> onSubmit(loc) }, pinId, label, details, name, center),
                Modifier.fillMaxWidth(),
                enabled = !busy,
            ) { Text("Confirm location") }
        }
    }
}

/**
 * Shared text field for details and name; the value is read from state, and changes go to a
 * StateCallback built over that state.
 */
@Composable
private fun AddressField(state: MutableState<String>, hint: String) =
    OutlinedTextField(state.value, app.location.StateCallback<String>(state, 3), Modifier.fillMaxWidth(), label = { Text(hint) }, singleLine = true)
