/*
 * Recomposition callback for two Order-based composables: index 0 re-runs OrderItemsList, and any
 * other index re-runs OrderSection, both with the captured Order.
 */
package app.order.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import model.Order;

public final class IndexedContentLambda implements Function2 {
    /**
     * Acts as a branch selector rather than a position; only 0 is told apart.
     */
    public final int index;
    public final Order value;
    public final int changedFlags;

    public IndexedContentLambda(Order value, int changedFlags, int index) {
        this.index = index;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.index;
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        int flags;
        switch (i) {
            case 0:
                // Restart flags come from changedFlags with the low bit set, through
                // updateChangedFlags; the changed argument does not feed into them.
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OrderTrackingKt.OrderItemsList(this.value, composer2, flags);
                return Unit.INSTANCE;
            default:
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OrderWidgetsKt.OrderSection(this.value, composer2, flags);
                return Unit.INSTANCE;
        }
    }
}
