package app.shop

/** A shelf position by name: category and subcategory. */
data class Shelf(val cat: String, val sub: String)
