/*
 * Gives app.address.ListItemGetter a second name in this package.
 */
package app.compose

typealias ListContentType = app.address.ListItemGetter
