/*
 * Recomposition callback shared by two composables that take the same parameters. Kind 0 re-runs
 * ReorderSheet and any other kind re-runs OrderActionsDialog, each with the captured Order, its
 * two callbacks and fresh flags.
 */
package app.order.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import model.Order;

import widgets.OrderDialogsKt;

public final class ChoiceLambda implements Function2 {
    /**
     * Fixed at construction; only 0 is told apart from every other value.
     */
    public final int kind;
    public final Order state;
    public final Function0 first;
    public final Function0 second;
    public final int changedFlags;

    public ChoiceLambda(Order state, Function0 first, Function0 second, int changedFlags, int kind) {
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
        switch (kind) {
            case 0:
                // Both branches derive flags the same way, from changedFlags with its low bit set
                // through updateChangedFlags, and not from the changed argument.
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OrderComponents.ReorderSheet(this.state, this.first, this.second, composer2, flags);
                return Unit.INSTANCE;
            default:
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OrderDialogsKt.OrderActionsDialog(this.state, this.first, this.second, composer2, flags);
                return Unit.INSTANCE;
        }
    }
}
