/*
 * Maps each address-picker colour role to an app.theme.AppColors entry through getters, so every
 * read follows the current light or dark palette.
 */
package app.theme

import androidx.compose.ui.graphics.Color

// The address picker's colours, from the app palette.
val SheetBackground: Color get() = AppColors.surface
val SheetBorderBottom: Color get() = AppColors.outline
val CloseButtonBackground: Color get() = AppColors.background
val CloseIconTint: Color get() = AppColors.textPrimary
val IconMuted: Color get() = AppColors.textMuted
val TextPrimary: Color get() = AppColors.textPrimary
val TextSecondary: Color get() = AppColors.textSecondary
