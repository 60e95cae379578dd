package app.shop

import android.content.SharedPreferences
import app.auth.AuthRepository
import app.auth.UserSession
import app.setup.ServiceProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await

object WalletManager {

    private val firestore: FirebaseFirestore by lazy { ServiceProvider.firestore() }

    /**
     * Written both here and by ShopCallback, so the last writer wins.
     */
    internal val usedCount = MutableStateFlow(0)
    val usedCountFlow: StateFlow<Int?> = usedCount.asStateFlow()

    private val isLoading = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean?> = isLoading.asStateFlow()

    // Fired only when the bonus grows. With no collector the value is
    // dropped, never queued.
    internal val usedCountChannel =
            MutableSharedFlow<Int>(extraBufferCapacity = 4)
    val usedCountReceiver: SharedFlow<Int> = usedCountChannel.asSharedFlow()
    val events: SharedFlow<Int> get() = usedCountReceiver

    // Cache metadata: the last fetched UID and when it was fetched.
    // Guarded by a 5-minute TTL.
    internal var lastUid: String? = null
    internal var lastFetchMillis: Long = 0L
    /**
     * 5 × 60 × 1000 = 300,000 ms.
     */
    private const val CACHE_TTL_MS = 5 * 60 * 1000L
    var prefs: SharedPreferences? = null
    var walletListener: ListenerRegistration? = null
    var walletListenerUid: String? = null

    /**
     * Follows the signed-in user: listens to wallets/{uid} (ShopCallback kind 0), another user replacing the
     * listener; on sign-out, removes it and forgets its uid and count.
     */
    suspend fun listenToWallet(): Nothing = AuthRepository.usedFlow.collect { user ->
        val uid = user?.uid
        if (uid == walletListenerUid) return@collect
        walletListener?.remove()
        walletListener = uid?.let { firestore.collection("wallets").document(it).addSnapshotListener(ShopCallback(it, 0)) }
        walletListenerUid = uid
        if (uid == null) {
            lastUid = null
            usedCount.value = 0
        }
    }

    /**
     * Loads the used count from Firestore for the current user.
     *
     * @param forceRefresh If true, skips the 5-minute cache and fetches fresh data
     */
    suspend fun loadUsedCount(forceRefresh: Boolean = false): Int? {
        // With no signed-in user, returns null and leaves the cached state untouched.
        val uid = UserSession.currentUid() ?: return null

        val now = System.currentTimeMillis()
        // A cache hit needs the same UID and an age under the TTL. A fetch 299,999 ms ago hits,
        // and one 300,000 ms ago refetches.
        if (!forceRefresh && lastUid == uid && (now - lastFetchMillis) < CACHE_TTL_MS) {
            return usedCount.value
        }

        return try {
            val doc =
                    firestore
                            .collection("wallets")
                            .document(uid)
                            .get()
                            .await()

            val computed: Int = if (doc.exists()) {
                val used =
                        (doc.get("used") as? Number)
                                ?.toInt() ?: 0
                val bonus =
                        ((doc.get("bonus") as? Number)
                                ?.toInt() ?: 0).coerceAtLeast(0)

                // Same formula as the listener, but bonus_seen is not updated, so no growth event
                // fires from here.
                used - bonus

            } else {
                // Wallet document does not exist → treat as 0
                0
            }

            lastUid = uid
            lastFetchMillis = System.currentTimeMillis()
            usedCount.value = computed
            // Persisting is skipped when prefs is unset, but the in-memory cache still updates.
            prefs?.edit()?.putString("uid", uid)?.putInt("used", computed)?.apply()
            computed

        } catch (e: Exception) {
            // Any failure returns null and leaves lastUid, lastFetchMillis and usedCount
            // unchanged.
            null
        }
    }

}
