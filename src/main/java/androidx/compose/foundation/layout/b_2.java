package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** Short name for the Box scope: b() is Modifier.matchParentSize(). */
public final class b_2 {
    public static final b_2 a = new b_2();

    public Modifier b() {
        return BoxScopeInstance.INSTANCE.matchParentSize(Modifier.Companion);
    }
}
