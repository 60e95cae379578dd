/*
 * Holds the app's colours in three forms: fixed colours as packed longs, theme-dependent colours
 * returned by getters, and Compose Color objects made once at class load. Every theme-dependent
 * getter goes through selectColor, which reads the useDarkTheme snapshot state. A composable that
 * calls a getter while composing therefore reads that flag and picks up the other value after the
 * flag flips. The Color fields do not follow the flag, because they are computed only once.
 */
package theme;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
  /**
   * Starts true and must only ever hold a Boolean, because isDark casts and unboxes its value; any
   * other type or null would throw there.
   */
  public static final MutableState<Object> useDarkTheme =
          SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
  public static final long colorBrand = ColorKt.Color(4294925056L);
  public static final long colorGreen = ColorKt.Color(4279010079L);
  public static final long colorNavy = ColorKt.Color(4278589496L);
  public static final long colorOrange = ColorKt.Color(4294928922L);
  public static final long colorCharcoal;
  public static final long colorAmber;
  public static final long colorDarkGreen = ColorKt.Color(4278672916L);
  /** The cart bar's colours as Compose Colors: the brand orange and the rose of primary containers. */
  public static final androidx.compose.ui.graphics.Color Accent = (androidx.compose.ui.graphics.Color) CartColors.boxColor(colorBrand);
  /**
   * Computed during class initialisation, after useDarkTheme is already true. It therefore holds
   * the dark argument of getPrimaryContainerColor, the same value danger is built from, whatever
   * the flag becomes later.
   */
  public static final androidx.compose.ui.graphics.Color Primary = (androidx.compose.ui.graphics.Color) CartColors.boxColor(getPrimaryContainerColor());
  /** The order pages' colours (they draw light text on dark): danger red, brand, card, page and the green of success. */
  public static final androidx.compose.ui.graphics.Color danger = (androidx.compose.ui.graphics.Color) CartColors.boxColor(ColorKt.Color(4294197086L));
  /**
   * primary and accent refer to the same object as Accent.
   */
  public static final androidx.compose.ui.graphics.Color primary = Accent;
  public static final androidx.compose.ui.graphics.Color accent = Accent;
  public static final androidx.compose.ui.graphics.Color surface = (androidx.compose.ui.graphics.Color) CartColors.boxColor(ColorKt.Color(4279637787L));
  public static final androidx.compose.ui.graphics.Color background = (androidx.compose.ui.graphics.Color) CartColors.boxColor(ColorKt.Color(4278519047L));
  public static final androidx.compose.ui.graphics.Color successColor = (androidx.compose.ui.graphics.Color) CartColors.boxColor(ColorKt.Color(4280468830L));

  static {
    ColorKt.Color(4293239066L);
    ColorKt.Color(4294956134L);
    ColorKt.Color(4285219584L);
    ColorKt.Color(4279126556L);
    ColorKt.Color(4279988272L);
    // Static field initialisers and this block run in textual order, so colorCharcoal and
    // colorAmber are assigned after the Color fields above, none of which read them.
    colorCharcoal = ColorKt.Color(4279637787L);
    colorAmber = ColorKt.Color(4294286859L);
  }

  public static long getPrimaryContainerColor() {
    return selectColor(4292943176L, 4294197086L);
  }

  public static long getSecondaryColor() {
    return selectColor(4293191660L, 4280558634L);
  }

  public static long getTertiaryColor() {
    return selectColor(4291876317L, 4281545531L);
  }

  public static long getOutlineColor() {
    return selectColor(4293980917L, 4280427048L);
  }

  public static long getSurfaceColor() {
    return selectColor(4294309624L, 4278913806L);
  }

  /**
   * The brand colour is the same in both themes, because it does not go through selectColor.
   */
  public static long getBrandColor() {
    return colorBrand;
  }

  public static long getSuccessColor() {
    return selectColor(4279673674L, 4280468830L);
  }

  public static long getTextSecondaryColor() {
    return selectColor(4282865001L, 4291282892L);
  }

  public static long getTextPrimaryColor() {
    return selectColor(4279179050L, 4294309367L);
  }

  public static long getOnSurfaceColor() {
    return selectColor(4294967295L, 4279571737L);
  }

  public static long getOnPrimaryColor() {
    return selectColor(4294967295L, 4279966497L);
  }

  public static long getTextMutedColor() {
    return selectColor(4287931320L, 4285295731L);
  }

  /**
   * The button background and placeholder colours follow the on-surface and outline colours, so
   * changing those getters changes these as well.
   */
  public static long getButtonBackgroundColor() {
    return getOnSurfaceColor();
  }

  public static long placeholderColor() {
    return getOutlineColor();
  }

  public static long getScrimColor() {
    return selectColor(4284773515L, 4288322209L);
  }

  public static boolean isDark() {
    return (Boolean) ColorPalette.useDarkTheme.getValue();
  }

  /**
   * Reads useDarkTheme on every call. For example, with the flag true, getSurfaceColor returns the
   * colour built from its second argument.
   */
  public static long selectColor(long lightColor, long darkColor) {
    return ColorKt.Color(ColorPalette.isDark() ? darkColor : lightColor);
  }

  /** selectColor as a Compose Color. */
  public static androidx.compose.ui.graphics.Color pick(long lightColor, long darkColor) {
    return (androidx.compose.ui.graphics.Color) CartColors.boxColor(selectColor(lightColor, darkColor));
  }
}
