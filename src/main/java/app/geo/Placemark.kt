package app.geo

/** A saved place: the app's address (app.model.OrderLocation), keyed by its id. */
typealias Placemark = app.model.OrderLocation
