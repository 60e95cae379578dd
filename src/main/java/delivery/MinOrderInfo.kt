package delivery

/** The shop's minimum order amount. */
data class MinOrderInfo(val amount: Double)
