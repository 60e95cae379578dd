package app.cart

/** Declared for UiLambda kind 2 (the loading shimmer): its band and travel widths in dp; the catalog issue fills it. */
object ShimmerDimens {
    val bandWidth = 0f
    val travelWidth = 0f
}
