// The sign-in screen's colours, read from ColorPalette through app.theme.AppColors.
package theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/**
 * Brand, error and link all read primaryContainerColor; being getters, each access reads AppColors
 * afresh rather than a value fixed when the file loads.
 */
val BrandColor: Color get() = AppColors.primaryContainerColor
val ErrorColor: Color get() = AppColors.primaryContainerColor
val LinkColor: Color get() = AppColors.primaryContainerColor
val MutedText: Color get() = AppColors.textMuted
val SurfaceColor: Color get() = AppColors.surface
