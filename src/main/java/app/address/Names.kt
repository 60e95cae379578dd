/*
 * Gives the state setter and the map pin's start values the shorter names used in this package.
 */
package app.address

internal typealias StateCallback = StateSetter
typealias FormValues = PinStart
