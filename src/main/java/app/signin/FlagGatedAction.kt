/*
 * Wraps a callback or a theme choice behind a boolean so that one function object can serve as a
 * click handler. Kinds 0, 1 and 2 run the stored lambda only when enabled is true, kind 3 runs it
 * only when enabled is false, and any other kind treats target as a ThemeMode to apply when
 * enabled is false.
 */
package app.signin

import android.view.View
import theme.ThemeHolder
import theme.ThemeMode
import android.content.Context

class FlagGatedAction private constructor(
    kind: Int,
    private val enabled: Boolean,
    private val target: Any?,
) : () -> Unit {
    private val kind = kind

    /**
     * kind comes last here but is passed first to the private constructor.
     */
    constructor(enabled: Boolean, action: () -> Unit, kind: Int) : this(kind, enabled, action)

    constructor(enabled: Boolean, view: View, target: Any?, kind: Int) : this(kind, enabled, target)

    override operator fun invoke() {
        val target = target
        val enabled = enabled
        when (kind) {
            0 -> if (enabled) {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }

            1 -> if (enabled) {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }

            2 -> if (enabled) {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }

            // Inverted gate: with enabled false the lambda runs, with enabled true nothing
            // happens.
            3 -> if (!enabled) {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }

            // Applies the theme mode and stores it in the preferences.
            else -> if (!enabled) {
                target as ThemeMode
                // The in-memory mode is set first, so it still changes when ThemeHolder.context is
                // null and the ?. chain skips the write.
                ThemeHolder.themeMode.value = target
                ThemeHolder.context?.getSharedPreferences("dashit_prefs", Context.MODE_PRIVATE)?.edit()?.putString(
                    "dashit_theme",
                    target.storedValue,
                )?.apply()
            }
        }
    }
}
