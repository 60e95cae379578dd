package theme;

import n.U_2;

public abstract class SpringDefaults {
  /**
   * Built once at class load and shared by every reader of springSpec.
   */
  public static final U_2 springSpec =
          n.f_2.l(0.86f, 1500.0f, null, 4);
}
