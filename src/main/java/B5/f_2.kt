/*
 * Helpers for the map pin page and the theme: r resets the search text, marks the pin busy and
 * launches the address lookup for a point; y builds a dot drawable; h writes the dark flag into
 * the shared palette before drawing its content, and f paints a background box in one of two fixed
 * colours. The only state held here is the c_3 field and the palette flag.
 */
package B5

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.compose.foundation.background
import androidx.compose.runtime.MutableState
import app.address.AddressLookupCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.osmdroid.util.GeoPoint
import kotlin.math.roundToInt

/**
 * The map pin page's helpers: r looks up the centre's address, y draws a map dot; c_3 caches the "Terms & Conditions"
 * row's icon; h and f are the theme's composables that theme.RecomposeLambda restarts.
 */
object f_2 {
    @JvmField var c_3: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** The app's theme over content: the palette takes dark (or light) before the content reads it. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun h(dark: Boolean, content: @androidx.compose.runtime.Composable () -> Unit) {
        // Written during composition and before content runs, so whatever content reads from the
        // palette sees this call's mode; the flag is shared, so the last h to run sets it for all
        // readers.
        theme.ColorPalette.useDarkTheme.value = dark
        content()
    }

    /** The screen's background (ColorPalette's surface colour) in the dark or the light palette. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun f(dark: Boolean, modifier: androidx.compose.ui.Modifier) =
        androidx.compose.foundation.layout.Box(modifier.background(androidx.compose.ui.graphics.Color(if (dark) 0xFF0B0B0E else 0xFFF5F6F8)))

    /**
     * Starts the reverse geocode of point into addressState; pinState holds true until it is done.
     * The details in searchState were written for the old spot, so they are cleared.
     */
    fun r(
        scope: CoroutineScope,
        searchState: MutableState<String>,
        pinState: MutableState<Any?>,
        ctx: Context,
        addressState: MutableState<String>,
        point: GeoPoint,
    ) {
        searchState.value = ""
        pinState.value = true
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = AddressLookupCoroutine(ctx, point, addressState, pinState as MutableState<Boolean>))
    }

    /** A round dot of colour argb and radius radiusDp, with a white rim. */
    fun y(ctx: Context, argb: Int, radiusDp: Float): Drawable {
        // Converts dp to px with the screen density: radius 6 at density 2.5 gives a 30 px
        // diameter and a 5 px white rim.
        val density = ctx.resources.displayMetrics.density
        val size = (radiusDp * 2 * density).roundToInt()
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(argb)
            setStroke((2 * density).roundToInt(), Color.WHITE)
            // setSize fixes the intrinsic size, so the drawable reports the diameter when its host
            // sets no bounds.
            setSize(size, size)
        }
    }
}
