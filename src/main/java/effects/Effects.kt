package effects

import androidx.compose.ui.Modifier
import app.ui.pressScaleClick

/** Scales down to scale while pressed, and clicks (app.ui.pressScaleClick). */
fun Modifier.bounceClick(scale: Float, onClick: () -> Unit): Modifier = pressScaleClick(scale, onClick)
