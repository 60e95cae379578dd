package app.model

/** A department is a catalog category. */
typealias Department = app.categories.Category

/** A department as the search lists it: its id and name, with its sub-departments (level counts the nesting). */
data class DepartmentItem(val id: String, val name: String, val items: List<DepartmentItem>, val level: Int)
