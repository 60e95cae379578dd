package theme;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import android.content.Context;

public abstract class ThemeHolder {
  /**
   * Static and mutable, and null until something assigns it.
   */
  public static Context context;
  /**
   * Starts as ThemeMode.SYSTEM and is created with the structural-equality policy, as the other theme flags are.
   */
  public static final MutableState<Object> themeMode =
          SnapshotStateKt.mutableStateOf(
                  ThemeMode.SYSTEM,
                  SnapshotStateKt.structuralEqualityPolicy()
          );
}
