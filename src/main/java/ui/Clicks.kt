package ui

import androidx.compose.ui.Modifier
import app.ui.pressScaleClick

/** A click that shrinks the element to scale while pressed. */
fun Modifier.bounceClick(scale: Float, onClick: () -> Unit): Modifier = pressScaleClick(scale, onClick)

/** The checkout button's name for the same click. */
fun Modifier.scaledClickable(scale: Float, onClick: () -> Unit): Modifier = pressScaleClick(scale, onClick)
