package app.shop

/** Categories, by lower-case name, whose products may lead the home feed; empty allows all. */
object ShopCategories {
    val bestsellerAllowedCategories: Set<String> = emptySet()
}

/** The URL an image is fetched from (the catalog issue fills in the clean-photo lookup). */
fun resolve(url: String): String = url.trim()
