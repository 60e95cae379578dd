/*
 * Turns Firestore snapshot events into app state, and the kind given at construction decides how.
 * For kind 0 it reads a wallet document and publishes used minus bonus to WalletManager.usedCount.
 * It also stamps the cache fields that loadUsedCount checks, saves the values to prefs, and emits
 * any bonus growth on usedCountChannel. For any other kind it turns a category query into a
 * deduplicated List<Category> and sends it to a channel. The payload must match the kind: a uid
 * String for kind 0, a SendChannel<List<Category>> otherwise, or the cast throws.
 */
package app.shop

import app.categories.Category
import app.categories.CategoryNames
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.channels.SendChannel

// Snapshot listener: kind 0 handles the wallet document, any other kind the category list.
class ShopCallback(
        private val payload: Any?,
        private val kind: Int,
) : EventListener<Any> {

        /**
         * The value is typed Any? so that one class can serve both document and query listeners;
         * the branch's cast picks the shape.
         */
        override fun onEvent(value: Any?, error: FirebaseFirestoreException?) {

                when (kind) {
                        0 -> { // Wallet document

                                // A value that is not a DocumentSnapshot ends the event without
                                // touching any state.
                                val doc = value as? DocumentSnapshot ?: return
                                // On an error the previous count, cache stamp and prefs stay as
                                // they were.
                                if (error != null) return

                                // Read both fields, defaulting to 0; the bonus is clamped to ≥ 0.
                                val bonus =
                                        ((doc.get("bonus") as? Number)
                                                ?.toInt() ?: 0)
                                                .coerceAtLeast(0)

                                // The difference is not clamped: used 7 with bonus 3 gives 4,
                                // while used 2 with bonus 5 gives -3.
                                val rawUsed =
                                        ((doc.get("used") as? Number)
                                                ?.toInt() ?: 0) - bonus

                                // A missing wallet document counts as 0 used.
                                val exists = doc.exists()
                                // A missing document also stamps the cache below, so the 0 is
                                // served from cache like any fetched count.
                                val computed = if (exists) rawUsed else 0

                                // Remember UID + timestamp for the cache check in loadUsedCount.
                                val cacheUid = payload as String
                                // Writing these makes a loadUsedCount call for the same uid within
                                // five minutes return usedCount without a fetch.
                                WalletManager.lastUid = cacheUid
                                WalletManager.lastFetchMillis = System.currentTimeMillis()

                                // The count is published before prefs are written and before any
                                // growth event is emitted.
                                WalletManager.usedCount.value = computed

                                // Detect growth via a per-UID seen-bonus BEFORE
                                // overwriting, so a first-ever read (no seen marker)
                                // stays silent instead of celebrating the whole
                                // historical bonus as "new".
                                val seenKey = "bonus_seen_$cacheUid"
                                // Stays null when no marker exists for this uid. Because the key
                                // is per uid, signing in as another user never compares against
                                // the first user's bonus.
                                val previousSeen =
                                        if (WalletManager.prefs?.contains(seenKey) == true)
                                                // When prefs is null, both branches give null,
                                                // nothing is persisted and no event fires.
                                                WalletManager.prefs?.getInt(seenKey, 0)
                                        else null

                                // Persist the wallet state.
                                WalletManager.prefs?.edit()
                                        ?.putString("uid", cacheUid)
                                        ?.putInt("used", computed)
                                        ?.putInt(seenKey, bonus)
                                        ?.apply()

                                // With a seen bonus of 2 and a new bonus of 5, the emitted value
                                // is 3. An equal or lower bonus emits nothing, but the lower value
                                // is still stored, so a later rise from it counts again.
                                if (previousSeen != null && bonus > previousSeen) {
                                        // tryEmit fails without suspending once the extra buffer
                                        // of 4 is full.
                                        WalletManager.usedCountChannel.tryEmit(bonus - previousSeen)
                                }
                        }
                        else -> { // Categories

                                val snapshot = value as? QuerySnapshot

                                // An error, a missing snapshot or an empty query each send an
                                // empty list, so the receiver gets a list on every event.
                                if (error != null || snapshot == null || snapshot.isEmpty) {
                                        (payload as SendChannel<List<Category>>).trySend(emptyList())
                                        return
                                }

                                // Documents with no data, no String name, or a name that
                                // canonicalize maps to null are dropped.
                                val firestoreCategories = snapshot.documents.mapNotNull { doc ->
                                        val data = doc.data ?: return@mapNotNull null
                                        // A String "id" field takes precedence over the Firestore
                                        // document id.
                                        val documentId = data["id"] as? String ?: doc.id
                                        val rawName = data["name"] as? String ?: return@mapNotNull null

                                        val canonicalName = CategoryNames.canonicalize(rawName) ?: return@mapNotNull null
                                        val icon = data["icon"] as? String
                                        val image = data["image"] as? String
                                        // A fractional number is truncated by toInt, so 2.7
                                        // becomes 2. A missing sortOrder becomes 0, while a
                                        // missing itemCount stays null.
                                        val sortOrder = (data["sortOrder"] as? Number)?.toInt() ?: 0
                                        val itemCount = (data["itemCount"] as? Number)?.toInt()

                                        Category(
                                                id = documentId,
                                                name = canonicalName,
                                                icon = icon,
                                                image = image,
                                                sortOrder = sortOrder,
                                                itemCount = itemCount
                                        )
                                }

                                // The else branch covers a snapshot where every document was
                                // filtered out. When names collide, the first one in snapshot
                                // order wins, and no sorting by sortOrder happens here.
                                if (firestoreCategories.isNotEmpty()) {
                                        // Keep only the first doc per canonical name
                                        // (case-insensitive).
                                        val unique = firestoreCategories
                                                .distinctBy { it.name.lowercase() }
                                        (payload as SendChannel<List<Category>>).trySend(unique)
                                } else {
                                        (payload as SendChannel<List<Category>>).trySend(emptyList())
                                }
                        }
                }
        }
}
