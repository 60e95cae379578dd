package app.shop

/** A way to pay online (a payment app, Pay Later or EMI): its id and name. */
data class Wallet(val id: String, val name: String)

/** A payment that went through: the gateway's payment id. */
data class PaymentResult(val paymentId: String)

/** A payment that didn't go through; the message says why. */
class PaymentException(message: String) : Exception(message)

/** The amount an order charges. */
data class PaymentTotal(val amount: Double)
