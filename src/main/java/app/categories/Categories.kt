package app.categories

typealias Category = app.model.Category

/** Declared for ShopCallback's category list; the catalog issue fills it. Blank names are rejected. */
object CategoryNames {
    fun canonicalize(name: String): String? = name.trim().ifEmpty { null }
}
