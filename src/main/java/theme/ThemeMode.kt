package theme

/** How the palette picks light or dark: follow the system, or a fixed choice. storedValue is its "dashit_theme" pref. */
enum class ThemeMode(val storedValue: String) { SYSTEM("system"), LIGHT("light"), DARK("dark") }
