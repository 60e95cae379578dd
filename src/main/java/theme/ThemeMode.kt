package theme

/** How the palette picks light or dark: follow the system, or a fixed choice. */
enum class ThemeMode { SYSTEM, LIGHT, DARK }
