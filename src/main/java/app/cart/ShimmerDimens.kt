/*
 * Fixed shimmer band and travel widths, as plain floats in dp.
 */
package app.cart

/** The loading shimmer's (UiLambda kind 2) band width and the distance it travels, in dp. */
object ShimmerDimens {
    val bandWidth = 160f
    val travelWidth = 400f
}
