package app.order

/** An order as the results list reads it (its lines). */
typealias Order = model.OrderState
