package model

/** The checkout files' name for the order (app.model.Order). */
typealias Order = app.model.Order
