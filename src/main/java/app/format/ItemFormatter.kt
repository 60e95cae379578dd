package app.format

/** The quantities a results row reads, by product id. */
typealias ItemFormatter = state.StateMap
