/*
 * Renders one lazy-list row for an index. Kind 0 shows a Place with an outlined pin icon, its name
 * and its address; any other kind shows a Suggestion as clickable text. Both paths first derive
 * change flags from the scope and index, and skip the row when nothing changed and the composer
 * allows skipping. Otherwise they read items[index], remember a ClickAction2 (kind 0 for places, 5
 * for suggestions) inside a replace group, and hand it to the row as its click action. The list,
 * view and callback are fixed at construction, and only the index varies per call.
 */
package app.address

import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Place
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shop.Place
import app.search.Suggestion
import material.TextComposable

class SearchItemRenderer(
    @JvmField val items: List<*>,
    @JvmField val view: View,
    @JvmField val onClick: (Any?) -> Any?,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(pv: Any?, pi: Any?, pl: Any?, pb: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = pv as LazyItemScope
                val index = (pi as Number).toInt()
                val composer = pl as Composer
                // changed holds the caller's flags for the four arguments: bits 1–2 for the scope
                // and bits 4–5 for the index.
                val changed = (pb as Number).toInt()
                // If the flags carry no state for the scope (bits 6), they are taken from
                // composer.changed(scope): 4 if it reports a change, else 2.
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // The index bits (0x30) are filled the same way. When the flags masked by 0x93
                // equal 146 and composer.skipping is true, the row is not emitted.
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The list must hold a Place at this index; a wrong type or an index out of
                    // range throws here.
                    val entry = items[index] as Place
                    composer.startReplaceGroup(-1723913308)
                    val icon = Icons.Outlined.Place
                    val title = entry.name
                    composer.startReplaceGroup(1884054341)
                    val view = view
                    val changedView = composer.changedInstance(view)
                    val onClick = onClick
                    // `or` keeps every change check running. This kind checks entry with
                    // composer.changed, while the suggestion kind uses composer.changedInstance.
                    val invalid = changedView or composer.changed(onClick) or composer.changed(entry)
                    // Reads the next slot of this group. A new ClickAction2 replaces it only on a
                    // change or on first composition, so otherwise the row keeps getting the same
                    // object.
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = ClickAction2(view, onClick, entry, 0)
                        composer.updateRememberedValue(action)
                    }
                    val onRowClick = action as Function0<*>
                    composer.endReplaceGroup()
                    // The row gets the pin icon, place name, address and false, and its click runs
                    // the remembered action, which passes this Place to onClick.
                    ResultRows.row(icon, title, entry.address, false, onRowClick, composer, 0, 8)
                    composer.endReplaceGroup()
                }
                return Unit
            }
            else -> {
                val scope = pv as LazyItemScope
                val index = (pi as Number).toInt()
                val composer = pl as Composer
                val changed = (pb as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This kind reads the same items list, so the list must hold Suggestion values
                    // here.
                    val entry = items[index] as Suggestion
                    composer.startReplaceGroup(1603225326)
                    val text = entry.text
                    val color = theme.AppColors.textPrimary()
                    val fontSize = 15.sp
                    val fontWeight = FontWeight.Normal
                    val clipped = Modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(10.dp))
                    composer.startReplaceGroup(-918099352)
                    val view = view
                    val changedView = composer.changedInstance(view)
                    val onClick = onClick
                    val invalid = changedView or composer.changed(onClick) or composer.changedInstance(entry)
                    var action = composer.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        // Kind 5 hands onClick only the suggestion's text, not the Suggestion
                        // itself.
                        action = ClickAction2(view, onClick, entry, 5)
                        composer.updateRememberedValue(action)
                    }
                    val onRowClick = action as Function0<*>
                    composer.endReplaceGroup()
                    // Clipping comes before clickable, so press feedback stays inside the 10 dp
                    // rounded shape. The 11 dp vertical padding comes after clickable, so it lies
                    // inside the tap area.
                    TextComposable.text(
                        text,
                        clipped.clickable { onRowClick() }.padding(vertical = 11.dp),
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
                    // Closes the group opened by composer.startReplaceGroup(1603225326).
                    composer.endReplaceGroup()
                }
                return Unit
            }
        }
    }
}
