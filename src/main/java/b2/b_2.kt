package b2

import app.theme.AppColors

/** The app's colours as packed values: b the accent, c borders, g cards, k labels, l and m primary and secondary text. */
object b_2 {
    val b: Long get() = theme.ColorPalette.getBrandColor()
    fun c(): Long = AppColors.outline.value.toLong()
    fun g(): Long = AppColors.background.value.toLong()
    fun k(): Long = AppColors.textMuted.value.toLong()
    fun l(): Long = AppColors.textPrimary.value.toLong()
    fun m(): Long = AppColors.textSecondary.value.toLong()
    /** The accent, as the search files read it. */
    val c: Long get() = b
}
