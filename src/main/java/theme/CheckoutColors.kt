/*
 * Defines the checkout sheet's colour getters, read on every access; Java sees them in
 * CheckoutColors.
 */
@file:JvmName("CheckoutColors")
package theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

// The checkout sheet's colours, from the palette.
val ThemeSheet: Color get() = AppColors.surface
val ThemeSurface: Color get() = AppColors.background
val ThemeBorder: Color get() = AppColors.outline
val ThemeText: Color get() = AppColors.textPrimary
val ThemeMuted: Color get() = AppColors.textSecondary
val ThemeSubtle: Color get() = AppColors.textMuted
val ThemeAccent: Color get() = AppColors.primaryContainerColor
val ThemeProgress: Color get() = AppColors.scrimColor
/**
 * Reuses CartColors' SuccessColor, so both files show the same success colour.
 */
val ThemeGreen: Color get() = SuccessColor
/**
 * Built from ColorPalette.colorGreen, the same value discount returns.
 */
val ThemeNavy: Color get() = Color(ColorPalette.colorGreen.toULong())
