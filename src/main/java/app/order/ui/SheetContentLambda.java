package app.order.ui;

import model.Order;

/**
 * Holds the arguments for OrderDetails so the same values and flags can be passed again on a later
 * invoke.
 */
public final class SheetContentLambda implements Y4.e {
    public final Order state;
    public final boolean enabled;
    public final String tag;
    public final Y4.a_2 onPrimary;
    public final Y4.a_2 onSecondary;
    public final Y4.a_2 onDismiss;
    public final int changedFlags;

    public SheetContentLambda(Order state, boolean enabled, String tag, Y4.a_2 onPrimary, Y4.a_2 onSecondary, Y4.a_2 onDismiss, int changedFlags) {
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
        // The incoming changed value is only cast. What is passed on is the stored flags with bit
        // 0 forced on.
        int flags = L.d_2.Z(this.changedFlags | 1);
        OrderTrackingKt.OrderDetails(this.state, this.enabled, this.tag, this.onPrimary, this.onSecondary, this.onDismiss, (androidx.compose.runtime.Composer) composer, flags);
        return L4.o_2.a;
    }
}
