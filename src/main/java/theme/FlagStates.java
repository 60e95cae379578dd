package theme;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class FlagStates {
  public static final MutableState<Object> dynamicColorFlag;
  public static final MutableState<Object> darkModeFlag;

  static {
    // Both flags start false and are created with the same structural-equality policy object.
    Boolean bool = Boolean.FALSE;
    SnapshotMutationPolicy<Object> policy = SnapshotStateKt.structuralEqualityPolicy();
    dynamicColorFlag = SnapshotStateKt.mutableStateOf(bool, policy);
    darkModeFlag = SnapshotStateKt.mutableStateOf(bool, policy);
  }
}
