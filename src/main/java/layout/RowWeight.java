/*
 * Builds weight 1 with fill on through RowScopeInstance from an empty Modifier, usable outside a
 * RowScope block.
 */
package layout;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** RowScope.weight(1f): the width the row's other children leave. */
public final class RowWeight {
    public static Modifier remainingWidth() {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
    }
}
