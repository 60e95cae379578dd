/*
 * Builds the weight through ColumnScopeInstance with fill on, so it works outside a ColumnScope
 * block.
 */
package layout;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Modifier;

/** ColumnScope.weight(1f): the height the column's other children leave. */
public final class ColumnWeight {
    public static Modifier remainingHeight(Modifier modifier) {
        return ColumnScopeInstance.INSTANCE.weight(modifier, 1f, true);
    }
}
