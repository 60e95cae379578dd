/*
 * Turns one function type into eleven different bodies chosen by kind, so a single class can serve
 * as a Compose callback, a view factory, a draw block and an image check. Each body casts p1 and
 * captured to the types it expects, so pairing a kind with a captured value of another type throws
 * ClassCastException when the body runs. Most bodies write p1, or a value taken from it, into
 * captured state and return Unit. Kind 5 builds and returns a configured MapView, kind 6 returns
 * an EffectLambda, and the last branch returns an Int code.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import e0.v_2
import app.effects.EffectLambda
import app.home.ConfigHolder
import app.input.InputState
import app.model.ImageItem
import app.order.ui.MapOverlays
import app.order.ui.dpToPx
import app.order.ui.defaultLocation
import theme.ColorPalette
import app.tiles.MapTheme
import java.io.File
import java.io.IOException
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.unit.dp
import app.model.img
import app.order.ui.destinationMarker
import app.order.ui.mapView
import app.order.ui.partnerMarker
import app.order.ui.routeLine
import app.order.ui.routeOutline
import g0.W
import g0.w0
import org.osmdroid.config.Configuration
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import com.dashit.app.R

/**
 * Function object whose body is selected by [kind]; [captured] is the value
 * that the selected body reads or updates.
 */
@Suppress("UNCHECKED_CAST")
class MapLambda(@JvmField val captured: Any, @JvmField val kind: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            // The cast only checks the argument's type; any IOException sets the flag, whatever
            // its message.
            p1 as IOException
            (captured as CacheStore).hasIoErrors = true
            Unit
        }
        1 -> {
            // Shift the layer horizontally by a fraction of its width.
            val layer = p1 as GraphicsLayerScope
            // Progress is read from the State on every call, so the shift follows the latest
            // value; with width 400 and progress 0.5, translationX becomes 200.
            val progress = ((captured as State<*>).value as Number).toFloat()
            layer.translationX = layer.size.width * progress
            Unit
        }
        2 -> {
            val item = p1 as String
            val list = captured as SnapshotStateList<String>
            // Duplicates are skipped, so adding "a" to ["a"] leaves the list unchanged; the check
            // is a linear scan.
            if (!list.contains(item)) {
                list.add(item)
            }
            Unit
        }
        3 -> {
            val coordinates = p1 as LayoutCoordinates
            (captured as MutableFloatState).floatValue = coordinates.localToWindow(Offset.Zero).x
            Unit
        }
        4 -> {
            (captured as ProduceStateScope<Long>).value = p1 as Long
            Unit
        }
        5 -> {
            val ctx = p1 as Context
            val cfg = Configuration.getInstance()
            // The osmdroid Configuration is loaded before the MapView is created, so the view is
            // built with these settings.
            cfg.load(ctx, ctx.getSharedPreferences("osmdroid", Context.MODE_PRIVATE))
            cfg.userAgentValue = "AcmeApp/1.0 (https://acme.example)"
            // The base and tile cache directories are created under the app cache before being
            // assigned; the result of mkdirs is not checked.
            val osmBase = File(ctx.cacheDir, "osmdroid")
                .apply { mkdirs() }
            cfg.osmdroidBasePath = osmBase
            cfg.osmdroidTileCache = File(osmBase, "tiles").apply { mkdirs() }
            val mapView = MapView(ctx).apply {
                setTileSource(C5.d_2.a)
                setMultiTouchControls(true)
                setTilesScaledToDpi(true)
                setMinZoomLevel(11.0); setMaxZoomLevel(19.0)
                zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
                // Tile colours follow the app theme.
                MapTheme.applyTo(this, ColorPalette.isDark())
                (controller as MapController).setZoom(15.0)
                (controller as MapController).setCenter(defaultLocation)
                // Route polyline: an orange (#FF5B00) line over a translucent black
                // outline, both with round caps and joins.
                val orange = Color.parseColor("#FF5B00")
                val cap = Paint.Cap.ROUND
                val join = Paint.Join.ROUND
                val outline = Polyline(this).apply {
                    outlinePaint.color = Color.argb(90, 0, 0, 0)
                    outlinePaint.strokeWidth = dpToPx(ctx, 9.0f)
                    outlinePaint.strokeCap = cap
                    outlinePaint.strokeJoin = join
                }
                val line = Polyline(this).apply {
                    outlinePaint.color = orange
                    outlinePaint.strokeWidth = dpToPx(ctx, 5.0f)
                    outlinePaint.strokeCap = cap
                    outlinePaint.strokeJoin = join
                }
                // The outline is added before the line, so osmdroid draws the thinner orange line
                // over the wider translucent one.
                overlays.add(outline)
                overlays.add(line)
                overlays.add(Marker(this).apply {
                    position = defaultLocation
                    setAnchor(0.5f, 0.5f)
                    // Rounded-square hub logo with a white rim.
                    val sizePx = dpToPx(ctx, 34.0f).toInt()
                    val src = BitmapFactory.decodeResource(ctx.resources, R.drawable.hub_logo)
                    val bmp = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bmp)
                    val s = sizePx.toFloat(); val radius = s * 0.27f
                    val square = RectF(0f, 0f, s, s)
                    val mask = Path().apply { addRoundRect(square, radius, radius, Path.Direction.CW) }
                    // The clip is saved and restored around the logo, so only the logo is masked
                    // and the rim stroke is not.
                    canvas.save()
                    canvas.clipPath(mask)
                    canvas.drawBitmap(Bitmap.createScaledBitmap(src, sizePx, sizePx, true), 0f, 0f,
                        Paint(Paint.FILTER_BITMAP_FLAG))
                    canvas.restore()
                    val rimPx = dpToPx(ctx, 2f)
                    // A stroke is centred on its path, so insetting by half its width keeps the
                    // whole rim inside the bitmap; at density 2 the rim is 4 px and the rect spans
                    // 2 to 66.
                    val half = rimPx / 2f
                    canvas.drawRoundRect(
                        RectF(half, half, s - half, s - half),
                        radius, radius,
                        Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            style = Paint.Style.STROKE; strokeWidth = rimPx; color = Color.WHITE
                        }
                    )
                    icon = BitmapDrawable(ctx.resources, bmp)
                    title = "Acme hub"; setInfoWindow(null)
                })
                // Orange pin anchored at its bottom point, marking the delivery address.
                val destination = Marker(this).apply {
                    // The anchor sits at the bottom centre of the bitmap, below the pin's tail and
                    // shadow.
                    setAnchor(0.5f, 1f)
                    val density = ctx.resources.displayMetrics.density
                    // At density 2 the pin bitmap is 76 × 104 px, with cx and r both 38 px, so the
                    // circle fills the top 38 dp.
                    val w = (38 * density).toInt(); val ht = (52 * density).toInt()
                    val bmp = Bitmap.createBitmap(w, ht, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bmp)
                    val teardrop = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF5B00") }
                    val core = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
                    val cx = w / 2f; val r = 19 * density
                    canvas.drawPath(Path().apply {
                        moveTo(cx - 7 * density, 34 * density); lineTo(cx + 7 * density, 34 * density); lineTo(cx, 44 * density); close()
                    }, teardrop)
                    val shadow = RectF(cx - 9 * density, 46 * density, cx + 9 * density, 50 * density)
                    canvas.drawOval(shadow, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(64, 0, 0, 0) })
                    // The white circle and the orange circle 3 dp smaller leave a white ring; a
                    // white house shape is then drawn in the middle.
                    canvas.drawCircle(cx, r, r, core)
                    canvas.drawCircle(cx, r, r - 3 * density, teardrop)
                    canvas.drawPath(Path().apply {
                        moveTo(cx, r - 7 * density); lineTo(cx + 7 * density, r - 0.5f * density)
                        lineTo(cx + 5 * density, r - 0.5f * density)
                        lineTo(cx + 5 * density, r + 6 * density); lineTo(cx - 5 * density, r + 6 * density)
                        lineTo(cx - 5 * density, r - 0.5f * density); lineTo(cx - 7 * density, r - 0.5f * density); close()
                    }, core)
                    icon = BitmapDrawable(ctx.resources, bmp)
                    title = "Delivery address"; setInfoWindow(null)
                }
                overlays.add(destination)
                // The partner marker starts disabled, with no position or icon set here.
                val partner = Marker(this).apply { setAnchor(0.5f, 0.5f); title = "Delivery partner"; setInfoWindow(null); isEnabled = false }
                overlays.add(partner)
                // The MapView and the overlays built above are stored in the MapOverlays holder
                // before the view is returned.
                val holder = captured as MapOverlays
                holder.mapView = this
                holder.routeOutline = outline
                holder.routeLine = line
                holder.destinationMarker = destination
                holder.partnerMarker = partner
            }
            mapView
        }
        6 -> {
            p1 as DisposableEffectScope
            val view = captured as View
            // The returned EffectLambda is what the DisposableEffect receives as its result.
            view.keepScreenOn = true
            EffectLambda(view, 6)
        }
        7 -> {
            val scope = p1 as DrawScope
            // At density 3 the stroke is 2.5 × 3 = 7.5 px.
            val strokePx = with(scope) { 2.5f.dp.toPx() }
            DrawScope.w0( // track ring
                scope, v_2.b(0.2f, v_2.c), 0f, 0L, 0f, g0.g_2(strokePx, 0f, 0, 0, 30), 110
            )
            DrawScope.W( // progress arc
                scope, ColorPalette.colorBrand, -90f, ((captured as State<*>).value as Number).toFloat() * 360f, 0L, 0L,
                g0.g_2(strokePx, 0f, 1, 0, 26), 880
            )
            Unit
        }
        8 -> {
            (captured as ConfigHolder).config = (p1 as LayoutCoordinates).boundsInRoot()
            Unit
        }
        9 -> {
            (captured as InputState).update(p1 as String)
            Unit
        }
        10 -> {
            // toInt truncates toward zero, so 3.9 becomes 3 and -0.5 becomes 0.
            val value = ((p1 as Animatable<Float, AnimationVector1D>).value as Number).toFloat().toInt()
            (captured as MutableIntState).intValue = value
            Unit
        }
        else -> {
            // 2 for a blank path, 0 when the reduced name is in the set, otherwise 1.
            val img = (p1 as ImageItem).img
            val clean = captured as Set<*>
            if (!img.isBlank()) {
                // For "a/b/photo.v2.png#x" the steps give "photo.v2.png#x", then "photo.v2.png",
                // then "photo". A path with no '/' is kept whole by the fallback argument.
                if (!clean.contains(img.substringAfterLast('/', img).substringBefore('#').substringBefore('.'))) 1 else 0
            } else {
                // Whitespace-only paths count as blank, as well as empty ones.
                2
            }
        }
    }
}
