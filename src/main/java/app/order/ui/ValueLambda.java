/*
 * Recomposition callback that re-runs StatusValue with the captured DeliveryStatus, double value
 * and index, plus restart flags.
 */
package app.order.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import model.DeliveryStatus;

public final class ValueLambda implements Function2 {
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
        // Flags are changedFlags with the low bit set, through updateChangedFlags. The changed
        // argument is only dereferenced beforehand, so a null there throws NullPointerException.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        double value = this.value;
        int index = this.index;
        OrderWidgetsKt.StatusValue(this.kind, value, index, (androidx.compose.runtime.Composer) composer, flags);
        return Unit.INSTANCE;
    }
}
