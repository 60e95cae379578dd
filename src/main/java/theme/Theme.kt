/*
 * Decides light or dark. restoreTheme fills FlagStates.darkModeFlag from the device and
 * ThemeHolder.themeMode from prefs. AppTheme then reads the mode, turns it into a dark flag
 * through isDark, and passes that with the content to B5.f_2.h.
 */
package theme

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable

/** Whether the palette is dark in this mode: SYSTEM follows the device's night setting (FlagStates.darkModeFlag). */
fun ThemeMode.isDark(): Boolean = when (this) {
    // Anything but true, null included, counts as light.
    ThemeMode.SYSTEM -> FlagStates.darkModeFlag.value == true
    ThemeMode.LIGHT -> false
    ThemeMode.DARK -> true
}

/** At start: the device's night setting, and the mode chosen before (saved by app.signin.FlagGatedAction), else SYSTEM. */
fun restoreTheme(context: Context) {
    FlagStates.darkModeFlag.value =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    val saved = context.getSharedPreferences("dashit_prefs", Context.MODE_PRIVATE).getString("dashit_theme", null)
    // A missing (null) or unknown value matches no storedValue and falls back to SYSTEM; "dark"
    // gives DARK.
    ThemeHolder.themeMode.value = ThemeMode.entries.firstOrNull { it.storedValue == saved } ?: ThemeMode.SYSTEM
}

/** The app's root: the palette takes the chosen mode before the content reads it, and again on each change. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = B5.f_2.h((ThemeHolder.themeMode.value as ThemeMode).isDark(), content)
