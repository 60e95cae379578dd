package app.order.ui

/** The order screens' shared parts (the orders issue fills it). */
object OrderComponents
