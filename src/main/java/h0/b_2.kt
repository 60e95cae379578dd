package h0

typealias b_2 = androidx.compose.ui.graphics.layer.GraphicsLayer

/** Sets the layer's alpha. */
fun b_2.f(alpha: Float) {
    this.alpha = alpha
}
