package app.shop

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// The words the person has searched for, newest first, at most eight.
object SearchHistory {
    var prefs: SharedPreferences? = null
    private val _recentTerms = MutableStateFlow<List<String>>(emptyList())
    val recentTerms: StateFlow<List<String>> = _recentTerms.asStateFlow()

    /** The list itself, as the loader writes the saved terms into it. */
    val terms: MutableStateFlow<List<String>> get() = _recentTerms

    /** record under the name the pick actions call. */
    @JvmStatic fun recordSearchTerm(term: String) = record(term)

    fun record(term: String) {
        val trimmed = term.trim()
        if (trimmed.length < 2) return
        // Case-insensitive, so searching "tea" after "Tea" moves it to the front with the new
        // casing.
        val others = _recentTerms.value.filter { !it.equals(trimmed, ignoreCase = true) }
        save((listOf(trimmed) + others).take(8))
    }

    internal fun save(list: List<String>) {
        _recentTerms.value = list
        // With no prefs the list lives only in memory.
        prefs?.edit()?.putString("terms", list.joinToString("\n"))?.apply()
    }
}
