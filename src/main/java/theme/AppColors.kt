/*
 * Maps role names onto ColorPalette's packed colours, with several roles sharing one source:
 * border and cardBorder, background and imageBackground, and the card and bottom-bar backgrounds.
 */
package theme

/**
 * The palette as packed colours for the low-level files, read from ColorPalette as app.theme.AppColors
 * reads it.
 */
object AppColors {
    @JvmStatic fun border() = ColorPalette.getSecondaryColor()
    @JvmStatic fun accent() = ColorPalette.getBrandColor()
    @JvmStatic fun textPrimary() = ColorPalette.getTextPrimaryColor()
    @JvmStatic fun textSecondary() = ColorPalette.getTextSecondaryColor()
    @JvmStatic fun textMuted() = ColorPalette.getTextMutedColor()
    /**
     * Reuses textMuted, so the two always match.
     */
    @JvmStatic fun strikethrough() = textMuted()
    @JvmStatic fun background() = ColorPalette.getSurfaceColor()
    /** The palette's green, 0xFF0C831F. */
    @JvmStatic fun discount() = ColorPalette.colorGreen
    @JvmStatic fun cardBackground() = ColorPalette.getOnSurfaceColor()
    @JvmStatic fun bottomBarBackground() = ColorPalette.getOnSurfaceColor()
    /**
     * Both packed values go on to ColorPalette.selectColor, which makes the choice.
     */
    @JvmStatic fun themed(light: Long, dark: Long) = ColorPalette.selectColor(light, dark)
    @JvmStatic fun cardBorder() = border()
    @JvmStatic fun imageBackground() = background()
    /**
     * primaryText and secondaryText repeat textPrimary and textSecondary.
     */
    @JvmStatic fun primaryText() = textPrimary()
    @JvmStatic fun secondaryText() = textSecondary()
}
