package scaling

import androidx.compose.ui.layout.ContentScale

object Scales {
    val imageScale = ContentScale.Crop
}
