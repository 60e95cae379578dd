package theme

/** Whether the palette is dark (ColorPalette.isDark). */
fun isDarkTheme(): Boolean = ColorPalette.isDark()
