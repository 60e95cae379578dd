/*
 * Recomposition callback that re-runs OrderDetails with the captured order, enabled flag, tag and
 * three callbacks, in that order, plus restart flags.
 */
package app.order.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import model.Order;

public final class SheetContentLambda implements Function2 {
    public final Order state;
    public final boolean enabled;
    public final String tag;
    /**
     * The three callbacks are forwarded as the fourth to sixth arguments, so swapping them would
     * swap the actions OrderDetails receives.
     */
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onDismiss;
    public final int changedFlags;

    public SheetContentLambda(Order state, boolean enabled, String tag, Function0 onPrimary, Function0 onSecondary, Function0 onDismiss, int changedFlags) {
        this.state = state;
        this.enabled = enabled;
        this.tag = tag;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Restart flags are changedFlags with the low bit set, passed through updateChangedFlags;
        // the changed argument is unboxed but does not affect them, and a null there throws
        // NullPointerException.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        OrderTrackingKt.OrderDetails(this.state, this.enabled, this.tag, this.onPrimary, this.onSecondary, this.onDismiss, (androidx.compose.runtime.Composer) composer, flags);
        return Unit.INSTANCE;
    }
}
