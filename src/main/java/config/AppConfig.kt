package config

import app.store.storeLat
import app.store.storeLng

/** Where maps start before they know better: the store. */
object AppConfig {
    val defaultLatitude: Double get() = storeLat
    val defaultLongitude: Double get() = storeLng
}
