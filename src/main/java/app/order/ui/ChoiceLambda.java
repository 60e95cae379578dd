package app.order.ui;

import model.Order;

import widgets.OrderDialogsKt;

/**
 * kind 0 renders ReorderSheet and any other kind renders OrderActionsDialog. Both get the same
 * state and two callbacks.
 */
public final class ChoiceLambda implements Y4.e {
    public final int kind;
    public final Order state;
    public final Y4.a_2 first;
    public final Y4.a_2 second;
    public final int changedFlags;

    public ChoiceLambda(Order state, Y4.a_2 first, Y4.a_2 second, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        int flags;
        // In either branch the stored flags get bit 0 set. The changed argument is only cast.
        switch (kind) {
            case 0:
                flags = L.d_2.Z(this.changedFlags | 1);
                OrderComponents.ReorderSheet(this.state, this.first, this.second, composer2, flags);
                return L4.o_2.a;
            default:
                flags = L.d_2.Z(this.changedFlags | 1);
                OrderDialogsKt.OrderActionsDialog(this.state, this.first, this.second, composer2, flags);
                return L4.o_2.a;
        }
    }
}
