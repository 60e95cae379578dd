/*
 * Gives Kotlin callers Box's cached measure policy by calling the internal Kotlin function from
 * Java, where it is a public JVM member.
 */
package layout;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Box's measure policy, which Kotlin sees as internal. */
public final class BoxPolicy {
    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
