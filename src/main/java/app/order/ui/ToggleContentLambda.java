/*
 * Recomposition callback that re-runs StatusHeader with the captured DeliveryStatus, three flags
 * and title, plus restart flags.
 */
package app.order.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import model.DeliveryStatus;

public final class ToggleContentLambda implements Function2 {
    /**
     * Despite its name, this holds the DeliveryStatus value passed through as the first argument
     * of StatusHeader.
     */
    public final DeliveryStatus kind;
    public final boolean visible;
    public final boolean selected;
    public final boolean enabled;
    public final String title;
    public final int changedFlags;

    public ToggleContentLambda(DeliveryStatus kind, boolean visible, boolean selected, boolean enabled, String title, int changedFlags) {
        this.kind = kind;
        this.visible = visible;
        this.selected = selected;
        this.enabled = enabled;
        this.title = title;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Flags are changedFlags with the low bit set, through updateChangedFlags. The changed
        // argument above is only dereferenced, so a null there throws NullPointerException;
        // otherwise its value plays no part.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        boolean enabled = this.enabled;
        String title = this.title;
        OrderTrackingKt.StatusHeader(this.kind, this.visible, this.selected, enabled, title, (androidx.compose.runtime.Composer) composer, flags);
        return Unit.INSTANCE;
    }
}
