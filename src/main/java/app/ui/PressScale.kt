package app.ui

import androidx.compose.ui.Modifier

/** Scales the node down to scale while pressed, and clicks (the address picker's name for pressScaleClick). */
fun Modifier.pressScale(scale: Float, onClick: () -> Unit): Modifier = pressScaleClick(scale, onClick)
