package auth

import app.auth.UserSession
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.AuthState

/** The signed-in user (app.auth.UserSession) as the order listeners follow it. */
object AuthRepository {
    /** The user's state now and then every second, so a sign-in or sign-out is followed. */
    val usedFlow: Flow<AuthState?> = flow {
        while (true) {
            emit(AuthState(UserSession.currentUid()))
            delay(1000)
        }
    }

    /** The user's wallet: wallets are kept by uid. */
    val walletId: String? get() = UserSession.currentUid()
}
