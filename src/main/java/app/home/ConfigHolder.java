package app.home;

public final class ConfigHolder {
    /**
     * Starts at Rect.Zero, and every holder shares that same instance until the field is
     * reassigned.
     */
    public androidx.compose.ui.geometry.Rect config = androidx.compose.ui.geometry.Rect.Companion.getZero();

}
