/*
 * Suspending wrapper that hands the given Context to AuthRepository.clearSession.
 */
package app.signin

import android.content.Context

suspend fun clearSessionSuspend(context: Context) =
    AuthRepository.clearSession(context)
