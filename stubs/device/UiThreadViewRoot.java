// Host part for Android's view root: the desktop harness composes the app on its own UI thread (AWT's),
// not on Robolectric's main thread, so the view root takes calls from either, as a phone's view root
// takes them from its one UI thread (a Robolectric shadow named in robolectric.properties).
package device;

import android.view.ViewRootImpl;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewRootImpl;

@Implements(ViewRootImpl.class)
public class UiThreadViewRoot extends ShadowViewRootImpl {
    /**
     * Empty here; Android throws CalledFromWrongThreadException off the view's own thread.
     */
    @Implementation
    protected void checkThread() {}
}
