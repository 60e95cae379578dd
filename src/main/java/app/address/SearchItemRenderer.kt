package app.address

import I.H0_2
import L.*
import android.view.View
import app.shop.Place
import app.search.Suggestion

/**
 * Kind 0 draws Place rows and other kinds draw Suggestion rows, both looked up by index in items.
 * A wrong element type throws ClassCastException.
 */
class SearchItemRenderer(
    @JvmField val items: List<*>,
    @JvmField val view: View,
    @JvmField val onClick: Y4.c_2<Any?, Any?>,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(4), Y4.g_2<Any?, Any?, Any?, Any?, Any?> {
    override fun c(pv: Any?, pi: Any?, pl: Any?, pb: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = pv as u.b_2
                val index = (pi as Number).toInt()
                val composer = pl as L.p_2
                val changed = (pb as Number).toInt()
                // If the flags carry no state for the scope (bits 6), they are taken from
                // composer.g(scope): 4 if it reports a change, else 2.
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // The index bits (0x30) are filled the same way. When the flags masked by 0x93
                // equal 146 and composer.C() is true, the row is not emitted.
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.C()) {
                    composer.Q()
                } else {
                    val entry = items[index] as Place
                    composer.V(-1723913308)
                    val icon = a5.a_2.A()
                    val title = entry.name
                    composer.V(1884054341)
                    val view = view
                    val changedView = composer.i(view)
                    val onClick = onClick
                    // `or` keeps every change check running. This kind checks entry with
                    // composer.g, while the suggestion kind uses composer.i.
                    val invalid = changedView or composer.g(onClick) or composer.g(entry)
                    var action = composer.L()
                    if (invalid || action === L.l_2.a) {
                        action = ClickAction2(view, onClick, entry, 0)
                        composer.f0(action)
                    }
                    val onRowClick = action as Y4.a_2<*>
                    composer.q(false)
                    // The Place name is the title and its address is the subtitle. The false and
                    // the trailing integers are passed to ResultRows.row unchanged.
                    ResultRows.row(icon, title, entry.address, false, onRowClick, composer, 0, 8)
                    // Closes the group opened at the start of this branch. The inner group is
                    // closed before the row is drawn.
                    composer.q(false)
                }
                return L4.o_2.a
            }
            else -> {
                val scope = pv as u.b_2
                val index = (pi as Number).toInt()
                val composer = pl as L.p_2
                val changed = (pb as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.C()) {
                    composer.Q()
                } else {
                    val entry = items[index] as Suggestion
                    composer.V(1603225326)
                    val text = entry.text
                    val color = b2.b_2.l()
                    val fontSize = B3.b_2.H(15)
                    val fontWeight = K0.k_2.d
                    val clipped = g.a_2.k(androidx.compose.foundation.layout.a_2.f(X.l_2.a, 1.0f), y.e.b(10f))
                    composer.V(-918099352)
                    val view = view
                    val changedView = composer.i(view)
                    val onClick = onClick
                    // Same invalidation rule as the Place rows: view, callback and entry.
                    val invalid = changedView or composer.g(onClick) or composer.i(entry)
                    var action = composer.L()
                    if (invalid || action === L.l_2.a) {
                        action = ClickAction2(view, onClick, entry, 5)
                        composer.f0(action)
                    }
                    val onRowClick = action as Y4.a_2<*>
                    composer.q(false)
                    H0_2.b(
                        text,
                        androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.a_2.f(clipped, false, null, onRowClick, 7),
                            0.0f,
                            11f,
                            1,
                        ),
                        color,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        199680,
                        0,
                        131024,
                    )
                    // Closes the group opened by composer.V(1603225326).
                    composer.q(false)
                }
                return L4.o_2.a
            }
        }
    }
}
