// Stand-in for the payment gateway behind com.dashit.app.data.OnlinePayment (its SDK is not served here).
// It takes no payment: every pay answers unpaid (a PaymentException). Only a call to answerPaid,
// which the app never makes, lets the next pay go through, with the payment id it gives.
package com.dashit.app.data

import android.app.Activity
import app.shop.PaymentException
import app.shop.PaymentResult
import app.shop.Wallet
import model.UserProfile

object OnlinePayment {
    @Volatile private var paidId: String? = null

    /** The next pay answers paid with this payment id. */
    fun answerPaid(paymentId: String) {
        paidId = paymentId
    }

    suspend fun pay(
        activity: Activity, cartId: String, amountNpr: Double, profile: UserProfile, wallet: Wallet?,
        onStatus: (String?) -> Unit,
    ): PaymentResult {
        onStatus("Waiting for payment...")
        val id = paidId ?: throw PaymentException("Payment not completed. No money was taken; try again or choose cash on delivery.")
        paidId = null
        return PaymentResult(id)
    }
}
