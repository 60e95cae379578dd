/*
 * Holds the catalog category record and one name canonicalizer: "  Fresh   Fruits " becomes "Fresh
 * Fruits", and "   " becomes null.
 */
package app.categories

/** A catalog category; items are the image URLs its cards show (its own image, then its products'). */
data class Category(
    val id: String = "",
    val name: String = "",
    val icon: String? = null,
    val image: String? = null,
    val sortOrder: Int = 0,
    val itemCount: Int? = null,
    val items: List<String> = emptyList(),
) {
    /**
     * Same value as name.
     */
    val categoryName: String get() = name
}

/** The one spelling a category name is shown and compared in. */
object CategoryNames {
    /** Trims and collapses inner spaces; a blank name has none (null). */
    fun canonicalize(raw: String): String? = raw.trim().replace(Regex("\\s+"), " ").ifEmpty { null }
}
