/*
 * Lets code in api refer to the app.auth types by these names.
 */
package api

typealias AuthRepository = app.auth.AuthRepository
typealias AuthException = app.auth.AuthException
typealias SendResult = app.auth.SendResult
