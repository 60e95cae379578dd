/*
 * Forwards to BoxScopeInstance through the single instance a; b starts from an empty Modifier, so
 * it cannot extend an existing chain, while a appends align to the modifier it is given.
 */
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** Short name for BoxScopeInstance: b() is matchParentSize, a(modifier, alignment) align. */
public final class b_2 {
    public static final b_2 a = new b_2();

    public Modifier b() {
        return BoxScopeInstance.INSTANCE.matchParentSize(Modifier.Companion);
    }

    public Modifier a(Modifier modifier, Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }
}
