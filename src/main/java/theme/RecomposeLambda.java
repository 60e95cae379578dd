package theme;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class RecomposeLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
        // Kind 0 passes content to h as a composable lambda. Every other kind passes it to f as a Modifier, so
        // content must match the kind or the cast throws.
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0: {
                // The lowest bit is always set before updateChangedFlags. For example, a changeKey of 4 is
                // passed as 5.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changeKey | 1);
                kotlin.jvm.functions.Function2 screenContent = (kotlin.jvm.functions.Function2) this.content;
                B5.f_2
                        .h(enabled, screenContent, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changeKey | 1);
                B5.f_2.f(enabled, (androidx.compose.ui.Modifier) this.content, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
