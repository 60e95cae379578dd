/*
 * Keeps the night window's hours and tests a timestamp against them.
 */
package app.night

/** Night hours (0-23, local time) from the store settings; the night charge applies between them. */
var nightStartHour = 20
var nightEndHour = 6

/** The setting as an hour of the day, or the default when it is missing or not an hour (0-23). */
fun hourOrDefault(value: Number?, default: Int): Int = value?.toInt()?.takeIf { it in 0..23 } ?: default

/**
 * Whether the time (ms) falls in the night window by its IST hour: the start hour is in, the end hour out, the
 * window may wrap midnight, and equal hours make no window (as the checkout sheet judges it).
 */
fun isNightAt(millis: Long): Boolean {
    // Adding 19800000 ms shifts the time to IST before whole hours are taken. For example, millis
    // 0 gives 19800000 / 3600000 = 5, so hour 5; with start 20 and end 6 the window wraps, and
    // since 5 < 6 it counts as night.
    val hour = ((millis + 19800000L) / 3600000L % 24).toInt()
    return if (nightStartHour == nightEndHour) false
    else if (nightStartHour > nightEndHour) hour >= nightStartHour || hour < nightEndHour
    else hour in nightStartHour until nightEndHour
}
