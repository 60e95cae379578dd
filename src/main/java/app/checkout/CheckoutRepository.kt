/*
 * Builds the checkout profile from AuthRepository's current user and keeps the last one in a flow.
 */
package app.checkout

import app.auth.AuthRepository
import app.orders.DeliveryDetails
import kotlinx.coroutines.flow.MutableStateFlow
import model.UserProfile

/** The signed-in user's details that checkout pays and delivers with. */
object CheckoutRepository {
    /** The details as checkout last loaded them (the delivery details page shows them); null before. */
    val paymentState = MutableStateFlow<DeliveryDetails?>(null)

    /** Loads the signed-in user's details and hands them on; false, handing nothing on, while signed out. */
    fun refreshProfile(onLoaded: (UserProfile) -> Unit): Boolean {
        // Signed out, this returns before paymentState or onLoaded is touched.
        val user = AuthRepository.usedFlow.value ?: return false
        // A missing name or phone becomes an empty string.
        val profile = UserProfile(user.uid, user.name ?: "", user.phone ?: "")
        // Set before onLoaded runs, so the flow already holds this profile when onLoaded reads it.
        paymentState.value = profile
        onLoaded(profile)
        return true
    }
}
