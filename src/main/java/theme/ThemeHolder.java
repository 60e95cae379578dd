package theme;

import L.W_2;
import L.d_2;
import L.j0_2;

import android.content.Context;

public abstract class ThemeHolder {
  /**
   * Static and mutable, and null until something assigns it.
   */
  public static Context context;
  /**
   * Starts as ThemeMode.SYSTEM and is created with the same W_2.f policy as the other theme flags.
   */
  public static final j0_2 themeMode =
          d_2.M(
                  ThemeMode.SYSTEM,
                  W_2.f
          );
}
