/*
 * Lets code read a product's image path as img, which always returns imageUrl.
 */
package app.model

/** An item shown by its image (a catalog product): img is the image's path or URL. */
typealias ImageItem = Product

val ImageItem.img: String get() = imageUrl
