/*
 * Turns an array of font descriptions into one Typeface. Each font is opened read-only through the
 * ContentResolver, built with its weight, slant and collection index, and added to a single
 * FontFamily. That family backs a CustomFallbackBuilder, whose style is taken from the member font
 * with the lowest styleDistance to regular upright. The stream and single-font overrides are not
 * supported here and throw.
 */
package font;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public final class FontFallback extends TypefaceCompatBaseImpl {
  /**
   * Returns null when the array is empty, when no font could be opened, or when any exception
   * other than a per-font IOException is thrown, since the outer catch ends the whole method.
   */
  @Override
  public Typeface o(Context context, e1.b_2[] fontInfos) {
    ContentResolver contentResolver = context.getContentResolver();
    try {
      android.graphics.fonts.FontFamily.Builder familyBuilder = null;
      for (e1.b_2 fontInfo : fontInfos) {
        // Try-with-resources closes each descriptor when its iteration ends, after its Font has
        // been built.
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(fontInfo.a, "r", null)) {
          // A font with no descriptor, or one that fails with IOException, is skipped, and the
          // remaining fonts still form the family.
          if (descriptor == null) continue;
          android.graphics.fonts.Font font =
                  new android.graphics.fonts.Font.Builder(descriptor)
                          .setWeight(fontInfo.c)
                          .setSlant(fontInfo.d ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                          .setTtcIndex(fontInfo.b)
                          .build();
          if (familyBuilder == null) {
            familyBuilder = new android.graphics.fonts.FontFamily.Builder(font);
          } else {
            familyBuilder.addFont(font);
          }
        } catch (IOException ignored) {}
      }
      if (familyBuilder != null) {
        FontFamily family = familyBuilder.build();
        Typeface.CustomFallbackBuilder fallbackBuilder = new Typeface.CustomFallbackBuilder(family);
        // The typeface takes the style of the font closest to regular upright.
        FontStyle bestMatchStyle = new FontStyle(FontStyle.FONT_WEIGHT_NORMAL, FontStyle.FONT_SLANT_UPRIGHT);
        android.graphics.fonts.Font bestMatchFont = family.getFont(0);
        int currentCorrectness = styleDistance(bestMatchStyle, bestMatchFont.getStyle());
        // Strict less-than keeps the earlier font on a tie, so the first font with the lowest
        // distance wins.
        for (int i = 1; i < family.getSize(); i++) {
          android.graphics.fonts.Font newFont = family.getFont(i);
          if (styleDistance(bestMatchStyle, newFont.getStyle()) < currentCorrectness) {
            bestMatchFont = newFont;
            currentCorrectness = styleDistance(bestMatchStyle, bestMatchFont.getStyle());
          }
        }
        return fallbackBuilder.setStyle(bestMatchFont.getStyle()).build();
      }
    } catch (Exception exception) {
      return null;
    }
    return null;
  }

  @Override
  public Typeface p(Context context, InputStream fontFileContents) {
    throw new RuntimeException("Do not use this function in API 29 or later.");
  }

  @Override
  public e1.b_2 u(e1.b_2[] fonts) {
    throw new RuntimeException("Do not use this function in API 29 or later.");
  }

  /**
   * Counts one point per full 100 weight units, plus 2 if the slants differ. For example, 700
   * italic against 400 upright gives 3 + 2 = 5, and 450 upright against 400 upright gives 0
   * because 50 / 100 truncates.
   */
  public static int styleDistance(FontStyle style1, FontStyle style2) {
    return Math.abs(style1.getWeight() - style2.getWeight()) / 100
            + (style1.getSlant() == style2.getSlant() ? 0 : 2);
  }
}
