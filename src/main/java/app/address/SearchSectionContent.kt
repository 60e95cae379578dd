package app.address

import I.H0_2
import L.*
import android.view.View
import app.actions.SectionAction
import app.actions.StateAction
import app.catalog.CatalogViewModel
import app.catalog.Section
import app.catalog.title
import e0.Y_2
import t.P_2
import t.g0_2

/**
 * Holds three separate composable bodies, chosen by kind. The three fields change type with kind:
 * in kind 0 contextValue is the result list; in kind 1 it is a View; in other kinds it is a
 * Section, queryState is a View and stateHolder is a CatalogViewModel.
 */
class SearchSectionContent(
    @JvmField val contextValue: Any?,
    @JvmField val queryState: Any?,
    @JvmField val stateHolder: Any?,
    @JvmField val kind: Int,
) : Y4.f_2<Any?, Any?, Any?, Any?> {
    /**
     * o2 must be the composer and o3 the changed flags as a Number. Every kind returns the same
     * done value.
     */
    override fun b(o1: Any?, o2: Any?, o3: Any?): Any? {
        // Marker the composer returns for a slot that holds nothing yet
        val empty = L.l_2.a
        val done = L4.o_2.a
        when (kind) {
            0 -> {
                val composer = o2 as L.p_2
                val changed = (o3 as Number).toInt()
                // When the flags masked by 0x11 equal 16 and composer.C() is true, only
                // composer.Q() runs and no text is emitted.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    // The checks run in order, so a query shorter than 2 characters shows the
                    // first label even while searching or with no results. For example, query "a"
                    // gives "AREAS WE DELIVER TO", not "NO MATCHES". The empty-list message only
                    // appears once a search has finished.
                    val header = if (g5.h_2.U0((queryState as c0_2<*>).value as String).toString().length < 2) "AREAS WE DELIVER TO"
                        else if ((stateHolder as c0_2<*>).value as Boolean) "SEARCHING…"
                        else if ((contextValue as List<*>).isEmpty()) "NO MATCHES — TRY ANOTHER NAME, OR PICK ON THE MAP"
                        else "RESULTS"
                    val color = b2.b_2.k()
                    val fontSize = B3.b_2.H(11)
                    val fontWeight = K0.k_2.k
                    val letterSpacing = B3.b_2.H(1)
                    // The trailing integers are flag words passed straight through to H0_2.b. They
                    // must match the arguments that are set.
                    H0_2.b(
                        header,
                        androidx.compose.foundation.layout.a_2.q(X.l_2.a, 20f, 14f, 0.0f, 6f, 4),
                        color,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        letterSpacing,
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
                        12782640,
                        0,
                        130896,
                    )
                }
                return done
            }
            1 -> {
                val composer = o2 as L.p_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val centerVertically = X.b_2.o
                    val modifierCompanion = X.l_2.a
                    val fullWidth = androidx.compose.foundation.layout.a_2.f(modifierCompanion, 1.0f)
                    // Row policy with vertical centering. The 48 is passed through as a flag word.
                    val rowPolicy = g0_2.b(t.j_2.a, centerVertically, composer, 48)
                    val compositeKey = composer.P
                    val locals = composer.n()
                    val rowModifier = X.a_2.d(composer, fullWidth)
                    val nodeFactory = w0.j_2.b
                    // Row node: created while inserting, reused otherwise
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    L.d_2.V(composer, w0.j_2.f, rowPolicy)
                    L.d_2.V(composer, w0.j_2.e, locals)
                    val setCompositeKey = w0.j_2.g
                    // The composite key is written on insert, or when the stored value differs
                    // from composer.P. Otherwise it is left as it is.
                    if (composer.O || composer.L() != compositeKey) {
                        c.b_2.s(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    L.d_2.V(composer, w0.j_2.d, rowModifier)
                    val showCategories = queryState as c0_2<*>
                    val categoriesShown = g5.i_2.m(showCategories)
                    val recentSearches = stateHolder as c0_2<*>
                    // Title order: "Categories" when categories are shown. Otherwise "Recent
                    // searches" if that list is non-empty, else "Popular right now".
                    g5.i_2.r(
                        if (categoriesShown) "Categories"
                        else if (!(recentSearches.value as List<*>).isEmpty()) "Recent searches" else "Popular right now",
                        P_2.a(),
                        0.0f,
                        composer,
                        0,
                        4,
                    )
                    // The chip names the other view: while categories are shown it offers
                    // "History".
                    val toggleLabel = if (showCategories.value as Boolean) "History" else "Categories"
                    val color = b2.b_2.l()
                    val fontSize = B3.b_2.H(13)
                    val fontWeight = K0.k_2.e
                    val chipRadius = 10f
                    val chip = a5.a_2.n(g.a_2.k(modifierCompanion, y.e.b(chipRadius)), 1f, b2.b_2.c(), y.e.b(chipRadius))
                    // This group must be closed by the composer.q(false) below before any other
                    // node is emitted.
                    composer.V(-918185757)
                    val view = contextValue as View
                    val viewChanged = composer.i(view)
                    var toggleAction = composer.L()
                    // The cached action is rebuilt only when the view changes or the slot is
                    // empty. It captures the showCategories state holder, not its current value,
                    // so a toggle does not need a new action.
                    if (viewChanged || toggleAction === empty) {
                        toggleAction = StateAction(view, showCategories, 26)
                        composer.f0(toggleAction)
                    }
                    val onToggle = toggleAction as Y4.a_2<*>
                    composer.q(false)
                    val clickableChip = androidx.compose.foundation.a_2.f(chip, false, null, onToggle, 7)
                    val verticalPadding = 7f
                    H0_2.b(
                        toggleLabel,
                        androidx.compose.foundation.layout.a_2.n(clickableChip, 12f, verticalPadding),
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
                    // Opened whether or not "Clear" is shown. The composer.q(false) after the if
                    // block closes it either way, which keeps the groups balanced.
                    composer.V(-918174665)
                    // "Clear" only shows while the history list is visible and not empty
                    if (!(showCategories.value as Boolean) && !(recentSearches.value as List<*>).isEmpty()) {
                        val clearColor = b2.b_2.c
                        val clearFontSize = B3.b_2.H(13)
                        val clearStart = androidx.compose.foundation.layout.a_2.q(modifierCompanion, 6f, 0.0f, 0.0f, 0.0f, 14)
                        val clearRadius = 8f
                        val clearClipped = g.a_2.k(clearStart, y.e.b(clearRadius))
                        composer.V(-918157051)
                        val viewChanged2 = composer.i(view)
                        var clearAction = composer.L()
                        if (viewChanged2 || clearAction === empty) {
                            // Rebuilt when the view changes, even though L1.e(13) is not given the
                            // view.
                            clearAction = L1.e(13)
                            composer.f0(clearAction)
                        }
                        val onClear = clearAction as Y4.a_2<*>
                        composer.q(false)
                        H0_2.b(
                            "Clear",
                            androidx.compose.foundation.layout.a_2.n(
                                androidx.compose.foundation.a_2.f(clearClipped, false, null, onClear, 7),
                                clearRadius,
                                verticalPadding,
                            ),
                            clearColor,
                            clearFontSize,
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
                            200070,
                            0,
                            131024,
                        )
                    }
                    composer.q(false)
                    // Closes the row node started at composer.Z() above.
                    composer.q(true)
                }
                return done
            }
            else -> {
                val composer = o2 as L.p_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val modifierCompanion = X.l_2.a
                    val fullWidth = androidx.compose.foundation.layout.a_2.f(modifierCompanion, 1.0f)
                    val edge = 16f
                    // Padding of 16 on each side, 26 on top and 10 on the bottom, applied after
                    // the full-width modifier.
                    val padded = androidx.compose.foundation.layout.a_2.p(fullWidth, edge, 26f, edge, 10f)
                    val spaceBetween = t.j_2.d
                    val centerVertically = X.b_2.o
                    val rowPolicy = g0_2.b(spaceBetween, centerVertically, composer, 54)
                    val compositeKey = composer.P
                    val locals = composer.n()
                    val rowModifier = X.a_2.d(composer, padded)
                    val nodeFactory = w0.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    val setPolicy = w0.j_2.f
                    L.d_2.V(composer, setPolicy, rowPolicy)
                    val setLocals = w0.j_2.e
                    L.d_2.V(composer, setLocals, locals)
                    val setCompositeKey = w0.j_2.g
                    if (composer.O || composer.L() != compositeKey) {
                        c.b_2.s(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    val setModifier = w0.j_2.d
                    L.d_2.V(composer, setModifier, rowModifier)
                    // In this kind the fields carry different types than their names suggest. See
                    // the class comment.
                    val section = contextValue as Section
                    val color = b2.b_2.l()
                    val fontSize = B3.b_2.H(20)
                    val fontWeight = K0.k_2.f
                    H0_2.b(
                        section.title,
                        null,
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
                        131026,
                    )
                    composer.V(-597799331)
                    val view = queryState as View
                    val viewChanged = composer.i(view)
                    val viewModel = stateHolder as CatalogViewModel
                    // Uses `or`, not `||`, so all three composer.i calls run every time.
                    // Short-circuiting would skip some of these checks.
                    val invalid = viewChanged or composer.i(viewModel) or composer.i(section)
                    var seeAllAction = composer.L()
                    if (invalid || seeAllAction === empty) {
                        seeAllAction = SectionAction(view, viewModel, section, 11)
                        composer.f0(seeAllAction)
                    }
                    val onSeeAll = seeAllAction as Y4.a_2<*>
                    composer.q(false)
                    // The press scale 0.94 is applied to the "See all" link only, not to the whole
                    // row.
                    val pressable = B5.e.D(modifierCompanion, 0.94f, onSeeAll)
                    val linkPolicy = g0_2.b(t.j_2.g(3f), centerVertically, composer, 54)
                    val linkKey = composer.P
                    val linkLocals = composer.n()
                    val linkModifier = X.a_2.d(composer, pressable)
                    // A second row node nested inside the first. It reuses nodeFactory and the
                    // setters read above.
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    L.d_2.V(composer, setPolicy, linkPolicy)
                    L.d_2.V(composer, setLocals, linkLocals)
                    if (composer.O || composer.L() != linkKey) {
                        c.b_2.s(linkKey, composer, linkKey, setCompositeKey)
                    }
                    L.d_2.V(composer, setModifier, linkModifier)
                    val linkColor = b2.b_2.b
                    H0_2.b(
                        "See all",
                        null,
                        linkColor,
                        B3.b_2.H(13),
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
                        200070,
                        0,
                        131026,
                    )
                    // Arrow icon is built once and cached
                    var arrow = g5.i_2.e_2
                    // g5.i_2.e_2 is filled on first use and then reused by every later composition
                    // and instance.
                    if (arrow == null) {
                        val builder = k0.e("AutoMirrored.Filled.ArrowForwardIos", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                        val defaultFillType = k0.G.a
                        val fill = Y_2(e0.v_2.b)
                        val path = ArrayList<Any>(32)
                        path.add(k0.n_2(6.23f, 20.23f))
                        path.add(k0.u_2(1.77f, 1.77f))
                        path.add(k0.u_2(10.0f, -10.0f))
                        path.add(k0.u_2(-10.0f, -10.0f))
                        path.add(k0.u_2(-1.77f, 1.77f))
                        path.add(k0.u_2(8.23f, 8.23f))
                        path.add(k0.j_2.c)
                        k0.e.a(builder, path, 0, fill)
                        arrow = builder.b()
                        g5.i_2.e_2 = arrow
                    }
                    // The icon is 11 in size, uses the link color, and has "See all" as its
                    // description.
                    I.r.a(arrow, "See all", androidx.compose.foundation.layout.a_2.s(modifierCompanion, 11f), linkColor, composer, 3504, 0)
                    // Closes the link row. The next call closes the outer row, and that order must
                    // be kept.
                    composer.q(true)
                    composer.q(true)
                }
                return done
            }
        }
    }
}
