/*
 * Holds one provider font's file Uri, collection index, weight and italic flag as final fields,
 * set once in the constructor.
 */
package e1;

import android.net.Uri;

/** A font a font provider found (androidx.core's FontsContractCompat.FontInfo): its file, index in a collection, weight and slant. */
public final class b_2 {
    public final Uri a;
    public final int b;
    public final int c;
    public final boolean d;

    public b_2(Uri uri, int ttcIndex, int weight, boolean italic) {
        this.a = uri;
        this.b = ttcIndex;
        this.c = weight;
        this.d = italic;
    }
}
