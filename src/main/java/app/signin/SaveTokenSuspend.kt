/*
 * Suspending wrapper that passes the token state's current value to AuthRepository.saveToken.
 */
package app.signin

suspend fun saveTokenSuspend(tokenState: androidx.compose.runtime.MutableState<String>) =
    AuthRepository.saveToken(tokenState.value)
