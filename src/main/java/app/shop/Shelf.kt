package app.shop

/** A shelf position by name: category and subcategory. */
data class Shelf(val cat: String, val sub: String)

/** A rule that files a product name matching pattern on the shelf (cat, sub). */
data class CategoryRule(val cat: String, val sub: String, val pattern: String)
