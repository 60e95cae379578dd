// Stand-in for Android-only Compose's AndroidView (not served for the desktop). It creates the view
// with factory, runs update and lays the view out at the node's size. The desktop harness composes on
// the AWT thread, which has no looper for the view's handlers and animations: that thread is given
// Android's main looper, which the host idles. Robolectric's default (legacy)
// graphics draw nothing, so the node is a plain box whose content description tells the view's
// state: for an osmdroid MapView (the map renderer) its centre, zoom and shown (enabled, visible) markers.
@file:JvmName("AndroidView_androidKt")
package androidx.compose.ui.viewinterop

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val context = LocalContext.current
    if (Looper.myLooper() == null) {
        @Suppress("UNCHECKED_CAST")
        val threadLooper = Looper::class.java.getDeclaredField("sThreadLocal").apply { isAccessible = true }.get(null) as ThreadLocal<Looper>
        threadLooper.set(Looper.getMainLooper())
    }
    val view = remember { factory(context) }
    val description = remember { mutableStateOf(describe(view)) }
    DisposableEffect(view) {
        val map = view as? MapView
        val listener = object : MapListener {
            override fun onScroll(event: ScrollEvent?) = false.also { description.value = describe(view) }
            override fun onZoom(event: ZoomEvent?) = false.also { description.value = describe(view) }
        }
        map?.addMapListener(listener)
        onDispose {
            map?.removeMapListener(listener)
            map?.onDetach()
        }
    }
    SideEffect {
        // update runs after every recomposition of this call; Compose's AndroidView runs it after
        // creating the view, and then only when snapshot state it read changes.
        update(view)
        description.value = describe(view)
    }
    Box(
        modifier
            .background(Color(0xFFE8E4DC))
            .onSizeChanged {
                view.measure(View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(it.height, View.MeasureSpec.EXACTLY))
                view.layout(0, 0, it.width, it.height)
                description.value = describe(view)
            }
            .semantics { contentDescription = description.value },
    )
}

private fun describe(view: View): String {
    val map = view as? MapView ?: return view.contentDescription?.toString() ?: view.javaClass.simpleName
    val markers = map.overlays.filterIsInstance<Marker>().filter { it.isEnabled && it.alpha > 0f }
        .joinToString("; ") { "%s at %.5f, %.5f".format(it.title ?: "dot", it.position.latitude, it.position.longitude) }
    val center = map.mapCenter
    return "Map at %.5f, %.5f, zoom %.1f; %s".format(center.latitude, center.longitude, map.zoomLevelDouble, markers)
}
