package theme;

import L.d_2;
import androidx.compose.runtime.Composer;

import L4.o_2;

public final class RecomposeLambda implements Y4.e {
    public final Object content;
    public final int changeKey;
    public final boolean enabled;
    public final int kind;

    /**
     * The arguments arrive in a different order from the field declarations.
     */
    public RecomposeLambda(boolean enabled, Object content, int changeKey, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
        this.changeKey = changeKey;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kind 0 passes content to h as T.a_2. Every other kind passes it to f as X.o_2, so
        // content must match the kind or the cast throws.
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0: {
                // The lowest bit is always set before d_2.Z. For example, a changeKey of 4 is
                // passed as 5.
                int changed = d_2.Z(this.changeKey | 1);
                T.a_2 screenContent = (T.a_2) this.content;
                B5.f_2
                        .h(enabled, screenContent, composer, changed);
                return o_2.a;
            }
            default: {
                int changed = d_2.Z(this.changeKey | 1);
                B5.f_2.f(enabled, (androidx.compose.ui.Modifier) this.content, composer, changed);
                return o_2.a;
            }
        }
    }
}
