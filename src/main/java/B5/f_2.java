package B5;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Short name for an icon cache: c_3 holds the "Terms & Conditions" row's Description icon once built. */
public final class f_2 {
    public static ImageVector c_3;
}
