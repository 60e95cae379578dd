/*
 * Gives app.address.ListItemGetter a second name in this package.
 */
package app.content

typealias ContentTypeLambda = app.address.ListItemGetter
