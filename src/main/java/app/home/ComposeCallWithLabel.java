package app.home;

import androidx.compose.runtime.Composer;

import app.ui.ScreensKt;

/**
 * Calls ScreensKt.Caption again with the captured arguments and the composer passed to invoke.
 */
public final class ComposeCallWithLabel implements Y4.e {
    public final String label;
    public final androidx.compose.ui.Modifier style;
    public final float width;
    public final int flags;
    public final int changed;

    public ComposeCallWithLabel(String label, androidx.compose.ui.Modifier style, float width, int flags, int changed) {
        this.label = label;
        this.style = style;
        this.width = width;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        // The lowest bit of flags is set before it passes through L.d_2.Z. The second argument of
        // invoke is ignored.
        int flagsWithFix = L.d_2.Z(this.flags | 1);
        String str = this.label;
        float width = this.width;
        ScreensKt.Caption(str, this.style, width, (Composer)composer, flagsWithFix, this.changed);
        return L4.o_2.a;
    }
}
