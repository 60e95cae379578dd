// Short names for Compose's composition locals; each local's a(value) is provides.
package x0

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

object i0_2 {
    /** LocalDensity. */
    @JvmField val f = Local(LocalDensity)

    /** LocalViewConfiguration. */
    @JvmField val q = androidx.compose.ui.platform.LocalViewConfiguration
}

class Local<T>(private val local: ProvidableCompositionLocal<T>) {
    fun a(value: T): ProvidedValue<T> = local provides value
}
