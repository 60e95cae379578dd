/*
 * Aliases only: each name here is the same type as its target, so values pass between them without
 * conversion.
 */
package app.signin

internal typealias StatesCallback = AuthFieldCallback
typealias AuthRepository = app.auth.AuthRepository
typealias AuthException = app.auth.AuthException
typealias SignInUiState = AuthStep
typealias ConsentState = AuthStep
typealias ConsentPlatformState = AuthStep
typealias SignInState = AuthStep
