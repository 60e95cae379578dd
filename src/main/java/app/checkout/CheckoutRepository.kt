package app.checkout

import kotlinx.coroutines.flow.MutableStateFlow

/** The last online payment's state (the checkout issue fills it). */
object CheckoutRepository {
    val paymentState = MutableStateFlow<String?>(null)
}
