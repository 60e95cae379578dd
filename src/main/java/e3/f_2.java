package e3;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Short name for an icon cache: h holds the "Help & support" row's SupportAgent icon once built. */
public final class f_2 {
    public static ImageVector h;
}
