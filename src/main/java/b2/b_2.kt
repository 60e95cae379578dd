package b2

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Short names for the app's colours: l() primary text, k() secondary text, c() outline; b and c the accent. */
object b_2 {
    fun l(): Color = AppColors.textPrimary
    fun k(): Color = AppColors.textSecondary
    fun c(): Color = AppColors.outline
    val b: Color get() = AppColors.primaryContainerColor
    val c: Color get() = AppColors.primaryContainerColor
}
