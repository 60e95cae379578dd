package config

/** The hours (IST) checkout judges the clock against: the store settings' night window (app.night). */
val deliveryStartHour: Int get() = app.night.nightStartHour
val deliveryEndHour: Int get() = app.night.nightEndHour
