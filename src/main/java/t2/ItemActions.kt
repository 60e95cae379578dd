package t2

typealias ItemActions = app.state.CartStore
