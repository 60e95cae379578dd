package u0

import androidx.compose.ui.layout.ContentScale

/** Short names for content scales. */
object i_2 {
    @JvmField val a: ContentScale = ContentScale.Crop
    @JvmField val b: ContentScale = ContentScale.Crop
}
