/*
 * Renames app.theme.AppColors entries for the cart's components. Every getter reads the palette on
 * access, so colours follow the theme. Danger and Brand both read primaryContainerColor.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors as Palette

/** The cart sheet's colours, from the palette. */
object AppColors {
    val Surface: Color get() = Palette.surface
    val SurfaceVariant: Color get() = Palette.background
    val Divider: Color get() = Palette.outline
    val TextPrimary: Color get() = Palette.textPrimary
    val TextSecondary: Color get() = Palette.textSecondary
    val TextMuted: Color get() = Palette.textMuted
    val IconMuted: Color get() = Palette.textMuted
    val Danger: Color get() = Palette.primaryContainerColor
    val Brand: Color get() = Palette.primaryContainerColor
}
