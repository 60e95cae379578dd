/*
 * Flips isExpanded from a running sum of the y values taken from consumed. A negative run reaching
 * threshold sets it false, and a positive run reaching half of threshold sets it true. The method
 * always returns 0.
 */
package app.home;

import androidx.compose.runtime.MutableState;

public final class DragToggleConnection implements p0.a_2 {
    public final float threshold;
    public final MutableState isExpanded;
    public float accumulatedDrag;

    public DragToggleConnection(float threshold, MutableState isExpanded) {
        this.threshold = threshold;
        this.isExpanded = isExpanded;
    }

    @Override
    public final long n0(int source, long consumed) {
        float y = d0.c_2.f(consumed);
        if (y == 0.0f) return 0L;
        boolean isDownScroll = y > 0.0f;
        boolean accumulatedIsDown = accumulatedDrag > 0.0f;
        // A sign change restarts the sum, and a sum of zero counts as non-positive. With threshold
        // 100, y values of 30 and then 30 give 60, at least 50, so the state expands; a later -20
        // restarts the sum at -20.
        if (isDownScroll != accumulatedIsDown) accumulatedDrag = 0.0f;
        accumulatedDrag += y;
        if (accumulatedDrag <= -threshold && (Boolean) isExpanded.getValue()) {
            isExpanded.setValue(Boolean.FALSE);
        }
        if (accumulatedDrag >= threshold / 2 && !(Boolean) isExpanded.getValue()) {
            isExpanded.setValue(Boolean.TRUE);
        }
        return 0L;
    }
}
