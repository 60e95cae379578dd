/*
 * Sorts the search's departments into titled sections by their first letter.
 */
package app.shop

import app.home.SearchOrderKey
import app.model.DepartmentItem

/** A titled group of departments in the search's department list. */
data class DepartmentSection(val title: String, val items: List<DepartmentItem>)

/** Departments under their initial letter, A to Z, in their own order; names starting otherwise go under "Others", last. */
fun groupDepartments(entries: List<DepartmentItem>): List<DepartmentSection> {
    val letters = ('A'..'Z').map { it.toString() }
    /**
     * SearchOrderKey sorts section titles by the letters list; its result is cast to Int for
     * sortedBy.
     */
    val order = SearchOrderKey(1, letters)
    /**
     * Takes the first character of the trimmed name, uppercased. " apples" goes under A, while "1
     * Stop" and an empty name go under Others. Within a section, groupBy keeps the order in which
     * entries came.
     */
    return entries.groupBy { entry -> entry.name.trim().take(1).uppercase().takeIf { it in letters } ?: "Others" }
        .map { (title, items) -> DepartmentSection(title, items) }
        .sortedBy { order(it.title) as Int }
}
