/*
 * Lets listener code name the home view model as an item handler.
 */
package listeners

typealias ItemHandler = app.state.HomeViewModel
