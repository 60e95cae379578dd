/*
 * Recomposition callback for two composables that each take three callbacks. Kind 0 re-runs
 * ActionButtons and any other kind re-runs OrderComponents.ActionRow, each with first, second and
 * third in that order.
 */
package app.order.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import widgets.CommonWidgetsKt;

public final class TripleLambda implements Function2 {
    /**
     * Fixed at construction; only 0 is told apart from every other value.
     */
    public final int kind;
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;
    public final int changedFlags;

    public TripleLambda(Function0 first, Function0 second, Function0 third, int changedFlags, int kind) {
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
        switch (kind) {
            case 0:
                // Both branches build flags identically, from changedFlags with the low bit set
                // through updateChangedFlags; the changed argument does not enter into them.
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommonWidgetsKt.ActionButtons(this.first, this.second, this.third, composer2, flags);
                return Unit.INSTANCE;
            default:
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OrderComponents.ActionRow(this.first, this.second, this.third, composer2, flags);
                return Unit.INSTANCE;
        }
    }
}
