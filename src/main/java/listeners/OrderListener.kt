/*
 * Lets listener code name the app's navigator as an order listener.
 */
package listeners

typealias OrderListener = app.navigation.Navigator
