package app.order.ui;

import model.DeliveryStatus;

/**
 * Holds the arguments for StatusValue, so each invoke passes the same kind, value and index.
 */
public final class ValueLambda implements Y4.e {
    public final DeliveryStatus kind;
    public final double value;
    public final int index;
    public final int changedFlags;

    public ValueLambda(DeliveryStatus kind, double value, int index, int changedFlags) {
        this.kind = kind;
        this.value = value;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The changed argument is only type-checked. The flags passed on are the stored flags with
        // bit 0 set.
        int flags = L.d_2.Z(this.changedFlags | 1);
        double value = this.value;
        int index = this.index;
        OrderWidgetsKt.StatusValue(this.kind, value, index, (androidx.compose.runtime.Composer) composer, flags);
        return L4.o_2.a;
    }
}
