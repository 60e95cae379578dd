// Short names for osmdroid's configuration: h loads it, g is the user agent, q the base path, r the tile cache.
package g5

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import org.osmdroid.config.IConfigurationProvider

fun IConfigurationProvider.h(context: Context, prefs: SharedPreferences) = load(context, prefs)

var IConfigurationProvider.g: String
    get() = userAgentValue
    set(value) {
        userAgentValue = value
    }

var IConfigurationProvider.q: File
    get() = osmdroidBasePath
    set(value) {
        osmdroidBasePath = value
    }

var IConfigurationProvider.r: File
    get() = osmdroidTileCache
    set(value) {
        osmdroidTileCache = value
    }
