/*
 * Turns a list item into its key. The item must be the type its kind expects, or the cast throws.
 */
package app.keys

import app.shop.Place

/** A list item's key: kind 5 a place's "title|lat", otherwise a product's id. */
class KeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = if (kind == 5) (item as Place).let { "${it.title}|${it.lat}" } else (item as app.model.Product).id
}
