package components

import app.home.DialogLambdas

/** The product list's fixed items (app.home.DialogLambdas): the tobacco warning and the empty text. */
object OrderListSingletons {
    @JvmField val warning: T.a_2 = DialogLambdas.first
    @JvmField val empty: T.a_2 = DialogLambdas.second
}
