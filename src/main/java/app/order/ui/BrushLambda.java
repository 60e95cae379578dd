/*
 * Recomposition callback that calls BrushBox again with the captured shape, radius and modifier.
 */
package app.order.ui;

public final class BrushLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector shape;
    public final float radius;
    public final androidx.compose.ui.Modifier brush;
    public final int changedFlags;

    public BrushLambda(androidx.compose.ui.graphics.vector.ImageVector shape, float radius, androidx.compose.ui.Modifier brush, int changedFlags) {
        this.shape = shape;
        this.radius = radius;
        this.brush = brush;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Flags come from the captured changedFlags with the low bit set, passed through
        // updateChangedFlags; the changed argument is only unboxed and does not feed into them.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        OrderWidgetsKt.BrushBox(this.shape, this.radius, this.brush, (androidx.compose.runtime.Composer) composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
