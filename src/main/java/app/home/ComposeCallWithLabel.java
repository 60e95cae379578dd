/*
 * Captures the arguments of a Caption call so it can be rerun later as a two-argument callback
 * that receives the Composer, forwarding label, modifier, width and both flag values.
 */
package app.home;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.ui.ScreensKt;

public final class ComposeCallWithLabel implements Function2 {
    public final String label;
    public final androidx.compose.ui.Modifier style;
    public final float width;
    public final int flags;
    public final int changed;

    /**
     * flags and changed are kept apart: invoke adjusts only flags, while changed reaches Caption
     * unaltered.
     */
    public ComposeCallWithLabel(String label, androidx.compose.ui.Modifier style, float width, int flags, int changed) {
        this.label = label;
        this.style = style;
        this.width = width;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        // The lowest bit of flags is set before it passes through updateChangedFlags. The second argument of
        // invoke is ignored.
        int flagsWithFix = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        String str = this.label;
        float width = this.width;
        // The Composer must be the first invoke argument, or this cast fails.
        ScreensKt.Caption(str, this.style, width, (Composer)composer, flagsWithFix, this.changed);
        return Unit.INSTANCE;
    }
}
