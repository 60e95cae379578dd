/*
 * Holds one shared float spring spec with damping ratio 0.86 and stiffness 1500.
 */
package theme;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SpringSpec;

public abstract class SpringDefaults {
  public static final SpringSpec<Float> springSpec =
          AnimationSpecKt.spring(0.86f, 1500.0f, null);
}
