package stores

typealias CartController = app.state.CartStore
