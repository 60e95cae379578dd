/*
 * Keeps the home feed's category allow-list and turns image references into fetchable URLs.
 */
package app.shop

/** Categories, by lower-case name, whose products may lead the home feed; empty allows all. */
object ShopCategories {
    val bestsellerAllowedCategories: Set<String> = emptySet()
}

/** The URL an image is fetched from: full URLs as they are, paths on the store. */
fun resolve(url: String): String {
    val trimmed = url.trim()
    // Leading slashes are dropped, so "/img/a.png" and "img/a.png" both give store + "/img/a.png".
    // Blank input stays blank, and anything containing "://" passes through unchanged.
    return if (trimmed.isEmpty() || trimmed.contains("://")) trimmed else app.setup.Endpoints.store + "/" + trimmed.trimStart('/')
}
