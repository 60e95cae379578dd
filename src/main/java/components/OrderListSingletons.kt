package components

import androidx.compose.runtime.internal.ComposableLambda
import app.home.DialogLambdas

/** The product list's fixed items (app.home.DialogLambdas): the tobacco warning and the empty text. */
object OrderListSingletons {
    @JvmField val warning: ComposableLambda = DialogLambdas.first
    @JvmField val empty: ComposableLambda = DialogLambdas.second
}
