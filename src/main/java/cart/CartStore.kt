package cart

/** The app's one cart (app.state.CartStore.shared), as the Java files name it. */
object CartStore : app.state.CartStore()

typealias CartState = model.CartTotals
