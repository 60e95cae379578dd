package theme;

import L.W_2;
import L.d_2;
import L.j0_2;

public abstract class FlagStates {
  public static final j0_2 dynamicColorFlag;
  public static final j0_2 darkModeFlag;

  static {
    // Both flags start false and are created with the same W_2.f policy object.
    Boolean bool = Boolean.FALSE;
    W_2 policy = W_2.f;
    dynamicColorFlag = d_2.M(bool, policy);
    darkModeFlag = d_2.M(bool, policy);
  }
}
