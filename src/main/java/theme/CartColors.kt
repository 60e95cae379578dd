/*
 * Defines the cart's colour getters, read on every access; Java sees them in CartColors.
 */
@file:JvmName("CartColors")
package theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

// The cart's colours, from the palette.
val AccentColor: Color get() = AppColors.primaryContainerColor
val AmountColor: Color get() = AppColors.textPrimary
val BannerTextColor: Color get() = AppColors.textSecondary
val NoteTextColor: Color get() = AppColors.textMuted
val ProgressTrackColor: Color get() = AppColors.outline
/**
 * toULong carries the Long from ColorPalette into the Color's raw value bit for bit.
 */
val SuccessColor: Color get() = Color(ColorPalette.getSuccessColor().toULong())

/** A packed colour as a Compose Color object, for ColorPalette's Color fields. */
fun boxColor(argb: Long): Any = Color(argb.toULong())
