// Stand-in for Android-only Compose's painterResource(Int) (not served for the desktop): decodes
// the drawable from the app's resources and draws it as a bitmap.
@file:JvmName("PainterResources_androidKt")
package androidx.compose.ui.res

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asComposeImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import org.jetbrains.skia.Bitmap as SkiaBitmap
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ImageInfo

@Composable
fun painterResource(id: Int): Painter {
    val resources = LocalContext.current.resources
    // Only bitmap images decode here; Compose's painterResource also loads vector drawables from
    // XML.
    return remember(id) { BitmapPainter(toImageBitmap(BitmapFactory.decodeResource(resources, id))) }
}

/** Copies an Android bitmap's pixels into a Compose image. */
fun toImageBitmap(bitmap: Bitmap): ImageBitmap {
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val bytes = ByteArray(pixels.size * 4)
    for (i in pixels.indices) {
        val p = pixels[i]
        bytes[i * 4] = (p and 0xFF).toByte()
        bytes[i * 4 + 1] = (p shr 8 and 0xFF).toByte()
        bytes[i * 4 + 2] = (p shr 16 and 0xFF).toByte()
        bytes[i * 4 + 3] = (p ushr 24).toByte()
    }
    val skia = SkiaBitmap()
    skia.allocPixels(ImageInfo.makeN32(bitmap.width, bitmap.height, ColorAlphaType.UNPREMUL))
    skia.installPixels(bytes)
    return skia.asComposeImageBitmap()
}
