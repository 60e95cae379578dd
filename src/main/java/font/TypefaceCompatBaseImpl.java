/*
 * Declares the steps a concrete typeface builder must supply; the provider font records it takes
 * and returns are e1.b_2 values, and p reads a raw font file stream instead.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;

import java.io.InputStream;

/**
 * A way to build typefaces from downloaded fonts (androidx.core's TypefaceCompatBaseImpl): o from a
 * provider's fonts, p from a font file's bytes, u picks the best of the fonts.
 */
public abstract class TypefaceCompatBaseImpl {
    public abstract Typeface o(Context context, e1.b_2[] fontInfos);

    public abstract Typeface p(Context context, InputStream fontFileContents);

    public abstract e1.b_2 u(e1.b_2[] fonts);
}
