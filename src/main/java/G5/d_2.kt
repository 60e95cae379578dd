/*
 * Splits a list of item spans into lines by greedy filling; d recounts from the first item on
 * every call.
 */
package G5

/** A lazy grid's lines (LazyGridSpanLayoutProvider): items of the given spans, in lines of slots slots. */
class d_2(private val spans: List<Int>, private val slots: Int) {
    /** A line: b, its first item; c_3, its items' spans. */
    class Line(@JvmField val b: Int, @JvmField val c_3: List<v.b_2>)

    /** The lineIndex-th line: items go on while their spans fit, a span too wide for a line fills one alone. */
    fun d(lineIndex: Int): Line {
        var item = 0
        var line = 0
        while (true) {
            val first = item
            var used = 0
            while (item < spans.size && (used == 0 || used + spans[item] <= slots)) {
                used += spans[item]
                item++
            }
            // An index past the last line returns the last line; an empty span list gives Line(0,
            // []).
            if (line == lineIndex || item >= spans.size) return Line(first, spans.subList(first, item).map { v.b_2(it.toLong()) })
            line++
        }
    }
}
