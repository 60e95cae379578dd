package app.order.ui;

import widgets.CommonWidgetsKt;

/**
 * The three callbacks go to ActionButtons when kind is 0 and to ActionRow for any other kind.
 */
public final class TripleLambda implements Y4.e {
    public final int kind;
    public final Y4.a_2 first;
    public final Y4.a_2 second;
    public final Y4.a_2 third;
    public final int changedFlags;

    public TripleLambda(Y4.a_2 first, Y4.a_2 second, Y4.a_2 third, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        int flags;
        // Both branches set bit 0 on the stored flags. The incoming changed value is cast but
        // otherwise ignored.
        switch (kind) {
            case 0:
                flags = L.d_2.Z(this.changedFlags | 1);
                CommonWidgetsKt.ActionButtons(this.first, this.second, this.third, composer2, flags);
                return L4.o_2.a;
            default:
                flags = L.d_2.Z(this.changedFlags | 1);
                OrderComponents.ActionRow(this.first, this.second, this.third, composer2, flags);
                return L4.o_2.a;
        }
    }
}
