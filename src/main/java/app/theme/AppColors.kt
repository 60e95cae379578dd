/*
 * Exposes the theme palette as Compose colours. Each getter reads theme.ColorPalette again on
 * every access and wraps the packed value with Color(ULong), so a switch between light and dark
 * shows the next time a colour is read. The values are never cached at start-up. titleColor has no
 * palette entry of its own and just follows textPrimary.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import theme.ColorPalette

/** The palette as Compose colours, read from theme.ColorPalette's light and dark values. */
object AppColors {
    val isDark: Boolean get() = ColorPalette.isDark()
    val background: Color get() = Color(ColorPalette.getSurfaceColor().toULong())
    val surface: Color get() = Color(ColorPalette.getOnSurfaceColor().toULong())
    val outline: Color get() = Color(ColorPalette.getSecondaryColor().toULong())
    val textPrimary: Color get() = Color(ColorPalette.getTextPrimaryColor().toULong())
    val textSecondary: Color get() = Color(ColorPalette.getTextSecondaryColor().toULong())
    val textMuted: Color get() = Color(ColorPalette.getTextMutedColor().toULong())
    val titleColor: Color get() = textPrimary
    val primaryContainerColor: Color get() = Color(ColorPalette.getPrimaryContainerColor().toULong())
    val warningColor: Color get() = Color(ColorPalette.getTextSecondaryColor().toULong())
    val scrimColor: Color get() = Color(ColorPalette.getScrimColor().toULong())
    val successColor: Color get() = Color(ColorPalette.getSuccessColor().toULong())
}
