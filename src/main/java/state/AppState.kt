/*
 * Gives the address store the name AppState in the state package.
 */
package state

typealias AppState = app.store.AddressStore
