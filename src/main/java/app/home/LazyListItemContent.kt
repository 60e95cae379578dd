package app.home

import B4.GroupEnds
import L.*
import androidx.compose.foundation.lazy.LazyItemScope
import B5.Components
import androidx.compose.animation.core.tween
import c.ComposeHelpers
import e2.OrderItem
import app.grocery.ItemHostAction
import kotlin.jvm.internal.Lambda
import t2.ItemActions

/**
 * Content for one lazy list slot. Kind 0 draws a single OrderItem card; any other kind draws a row
 * from a List<OrderItem>.
 */
class LazyListItemContent(
    @JvmField val items: List<*>,
    @JvmField val indexByKey: Map<String, Int>,
    @JvmField val host: ItemActions,
    @JvmField val state: L.c0_2<*>,
    @JvmField val kind: Int,
) : Lambda<Unit>(4), Function4<u.b_2, Int, L.p_2, Int, Unit> {
    override fun invoke(p1: u.b_2, p2: Int, p3: L.p_2, p4: Int) {
        val scope = p1
        val index = p2
        val composer = p3
        // Fold the scope and index change checks into the caller's change flags
        var dirty = p4
        // Each check runs only when the caller left its two-bit field at zero. A scope check gives
        // 4 when composer.g reports a change, else 2. An index check gives 32 or 16.
        if ((p4 and 6) == 0) {
            dirty = (if (composer.g(scope)) 4 else 2) or p4
        }
        if ((p4 and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        when (kind) {
            0 -> {
                // The body is skipped only when the masked flags equal 146 (0x92: bits 0x80, 0x10
                // and 0x02 set, bit 0x01 clear) and composer.C() holds.
                if ((dirty and 0x93) == 146 && composer.C()) {
                    composer.Q()
                } else {
                    // The cast throws if items holds anything other than an OrderItem at this
                    // index when kind is 0.
                    val item = items[index] as OrderItem
                    composer.V(-1894229948)
                    // An id missing from indexByKey gives position 0, the same as the first entry.
                    val position = indexByKey[item.id] ?: 0
                    val mod = androidx.compose.foundation.layout.a_2.w(X.l_2.a, 118)

                    composer.V(-1169473724)
                    val itemChanged = composer.i(item)
                    var select = composer.L()
                    val empty = L.l_2.a
                    // The callback is rebuilt only when composer.i(item) reports a change or the
                    // value read back equals L.l_2.a. Otherwise the earlier instance is passed
                    // again.
                    if (itemChanged || select == empty) {
                        select = ItemStateAction(item, state, 1)
                        composer.f0(select)
                    }
                    val onSelect = select as () -> Unit
                    composer.q(false)

                    composer.V(-1169471392)
                    // The host actions depend on both host and item, so a change in either
                    // rebuilds them. Codes 6, 7 and 8 belong to the single card.
                    val primaryChanged = composer.i(host) or composer.i(item)
                    var primary = composer.L()
                    if (primaryChanged || primary == empty) {
                        primary = ItemHostAction(host, item, 6)
                        composer.f0(primary)
                    }
                    val primaryAction = primary as () -> Unit
                    composer.q(false)

                    composer.V(-1169468992)
                    val secondaryChanged = composer.i(host) or composer.i(item)
                    var secondary = composer.L()
                    if (secondaryChanged || secondary == empty) {
                        secondary = ItemHostAction(host, item, 7)
                        composer.f0(secondary)
                    }
                    val secondaryAction = secondary as () -> Unit
                    composer.q(false)

                    composer.V(-1169466577)
                    val tertiaryChanged = composer.i(host) or composer.i(item)
                    var tertiary = composer.L()
                    if (tertiaryChanged || tertiary == empty) {
                        tertiary = ItemHostAction(host, item, 8)
                        composer.f0(tertiary)
                    }
                    val tertiaryAction = tertiary as () -> Unit
                    composer.q(false)

                    Components.ItemCard(item, position, mod, onSelect, primaryAction, secondaryAction, tertiaryAction, composer, 384)
                    composer.q(false)
                }
            }
            else -> {
                if ((dirty and 0x93) == 146 && composer.C()) {
                    composer.Q()
                } else {
                    // Any kind other than 0 expects each element to be a list of OrderItem.
                    val bundle = items[index] as List<OrderItem>
                    composer.V(-1554341929)
                    val mod = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.a_2.f(with(scope as LazyItemScope) { X.l_2.a.animateItem(null, tween(260), null) }, 1.0f),
                        16,
                        5,
                    )
                    val handle = t.g0_2.b(t.j_2.g(8), X.b_2.n, composer, 6)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = X.a_2.d(composer, mod)
                    val constructor = w0.j_2.b
                    composer.Z()
                    // When composer.O is set, the row node is built with constructor; otherwise
                    // composer.i0() runs instead.
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.i0()
                    }
                    L.d_2.V(composer, w0.j_2.f, handle)
                    L.d_2.V(composer, w0.j_2.e, localMap)
                    val setKeyHash = w0.j_2.g
                    // The key hash is written only when composer.O is set or the value read back
                    // differs from compositeKeyHash.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        ComposeHelpers.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    L.d_2.V(composer, w0.j_2.d, materialized)

                    composer.V(-1341866682)
                    for (item in bundle) {
                        val position = indexByKey[item.id] ?: 0
                        val cellModifier = t.P_2.a()

                        composer.V(-597650426)
                        val itemChanged = composer.i(item)
                        var select = composer.L()
                        val empty = L.l_2.a
                        if (itemChanged || select == empty) {
                            // Row cells pass 0 to ItemStateAction and use host codes 3, 4 and 5.
                            // The single card uses 1 and codes 6 to 8.
                            select = ItemStateAction(item, state, 0)
                            composer.f0(select)
                        }
                        val onSelect = select as () -> Unit
                        composer.q(false)

                        composer.V(-597648222)
                        val primaryChanged = composer.i(host) or composer.i(item)
                        var primary = composer.L()
                        if (primaryChanged || primary == empty) {
                            primary = ItemHostAction(host, item, 3)
                            composer.f0(primary)
                        }
                        val primaryAction = primary as () -> Unit
                        composer.q(false)

                        composer.V(-597645950)
                        val secondaryChanged = composer.i(host) or composer.i(item)
                        var secondary = composer.L()
                        if (secondaryChanged || secondary == empty) {
                            secondary = ItemHostAction(host, item, 4)
                            composer.f0(secondary)
                        }
                        val secondaryAction = secondary as () -> Unit
                        composer.q(false)

                        composer.V(-597643663)
                        val tertiaryChanged = composer.i(host) or composer.i(item)
                        var tertiary = composer.L()
                        if (tertiaryChanged || tertiary == empty) {
                            tertiary = ItemHostAction(host, item, 5)
                            composer.f0(tertiary)
                        }
                        val tertiaryAction = tertiary as () -> Unit
                        composer.q(false)

                        Components.ItemCard(item, position, cellModifier, onSelect, primaryAction, secondaryAction, tertiaryAction, composer, 0)
                    }
                    composer.q(false)

                    // Pad the row with spacers up to three cells
                    composer.V(-1341846105)
                    // With two items this adds one spacer. A bundle of three or more gives a count
                    // of zero or less, so no spacer is added.
                    val emptySlots = 3 - bundle.size
                    for (i in 0 until emptySlots) {
                        t.c_2.b(composer, t.P_2.a())
                    }
                    GroupEnds.endGroups(composer, false, true, false)
                }
            }
        }
    }
}
