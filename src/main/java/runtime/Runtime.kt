// Readable names for the Compose runtime steps the low-level files call with an explicit composer.
package runtime

import androidx.compose.runtime.Composer

object NodeUpdate {
    /** Updater.set: writes value into the node through setter when inserting or when it changed. */
    @JvmStatic fun set(composer: Composer, setter: Function2<*, *, *>, value: Any?) {
        // The slot keeps the last value written. Recomposing with an equal value skips apply, so
        // the setter runs once per change.
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            @Suppress("UNCHECKED_CAST")
            composer.apply(value, setter as Any?.(Any?) -> Unit)
        }
    }
}

object CompositionLocals {
    /** CompositionLocalProvider(value, content) with an explicit composer. */
    @JvmStatic fun provide(value: androidx.compose.runtime.ProvidedValue<*>, content: Any, composer: Composer, changed: Int) {
        // asContent turns content into a composable. The provided value is in scope only while
        // inner runs inside the provider.
        val inner: @androidx.compose.runtime.Composable () -> Unit = app.home.asContent(content)
        val provider: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.runtime.CompositionLocalProvider(value, inner) }
        // composer and changed go straight to the provider as the caller's own composer and change
        // flags.
        @Suppress("UNCHECKED_CAST")
        (provider as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
