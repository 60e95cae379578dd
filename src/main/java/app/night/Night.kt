package app.night

/** Night hours (0-23, local time) from the store settings; the night charge applies between them. */
var nightStartHour = 20
var nightEndHour = 6

/** The setting as an hour of the day, or the default when it is missing or not an hour (0-23). */
fun hourOrDefault(value: Number?, default: Int): Int = value?.toInt()?.takeIf { it in 0..23 } ?: default
