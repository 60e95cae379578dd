/*
 * Recomposition callback that calls TextAction again with the captured name, duration, font weight
 * and end callback, in their original argument order.
 */
package app.order.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import widgets.CommonWidgetsKt;

public final class DurationLambda implements Function2 {
    public final String name;
    public final long duration;
    public final androidx.compose.ui.text.font.FontWeight spec;
    public final Function0 onEnd;
    public final int changedFlags;

    public DurationLambda(String name, long duration, androidx.compose.ui.text.font.FontWeight spec, Function0 onEnd, int changedFlags) {
        this.name = name;
        this.duration = duration;
        this.spec = spec;
        this.onEnd = onEnd;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Uses the captured changedFlags with its low bit set, run through updateChangedFlags; the
        // runtime's changed argument is only unboxed and plays no part.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CommonWidgetsKt.TextAction(this.name, this.duration, this.spec, this.onEnd, (androidx.compose.runtime.Composer) composer, flags);
        return Unit.INSTANCE;
    }
}
