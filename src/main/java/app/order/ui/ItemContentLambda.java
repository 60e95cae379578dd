/*
 * Recomposition callback that re-runs OrderStatusCard with its seven captured arguments, in the
 * order they were captured, plus flags derived from changedFlags.
 */
package app.order.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import model.CourierInfo;
import model.Order;

public final class ItemContentLambda implements Function2 {
    public final Order state;
    public final CourierInfo item;
    /**
     * Held and forwarded untouched as the third argument of OrderStatusCard.
     */
    public final com.google.android.gms.common.api.internal.F owner;
    public final boolean enabled;
    public final String label;
    public final Function0 onAction;
    public final Function0 onDismiss;
    public final int changedFlags;

    public ItemContentLambda(Order state, CourierInfo item, com.google.android.gms.common.api.internal.F owner, boolean enabled, String label, Function0 onAction, Function0 onDismiss, int changedFlags) {
        this.state = state;
        this.item = item;
        this.owner = owner;
        this.enabled = enabled;
        this.label = label;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The flags are changedFlags with the low bit set, passed through updateChangedFlags; the
        // runtime's changed value is only unboxed, so a null there throws NullPointerException.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        OrderTrackingKt.OrderStatusCard(this.state, this.item, this.owner, this.enabled, this.label, this.onAction, this.onDismiss, (androidx.compose.runtime.Composer) composer, flags);
        return Unit.INSTANCE;
    }
}
