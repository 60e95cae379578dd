/*
 * Reloads the product list from Firestore as a suspend block. It keeps only the documents that
 * toProduct turns into products.
 */
package tasks

import android.view.View
import androidx.compose.runtime.MutableState
import app.state.HomeViewModel
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/** A retry: reads the catalog's products from the data store again into products; loading ends either way. */
class UpdateTask(
    private val view: View, private val products: MutableState<Any?>, private val loading: MutableState<Boolean>, continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            products.value = FirebaseFirestore.getInstance().collection("products").get().await().documents.mapNotNull(HomeViewModel::toProduct)
        } finally {
            // This sits in finally, so a failed read still clears loading. The failure still
            // propagates, and products keeps its old value.
            loading.value = false
        }
    }
}
