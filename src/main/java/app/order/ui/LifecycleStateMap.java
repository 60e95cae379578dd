/*
 * Builds, once at class load, an int table indexed by Lifecycle.Event ordinal: ON_RESUME maps to
 * 1, ON_PAUSE maps to 2, and every other event stays 0.
 */
package app.order.ui;

import androidx.lifecycle.Lifecycle;

import model.DeliveryStatus;

public abstract class LifecycleStateMap {
    public static final int[] $SwitchMap$model$DeliveryStatus;

    static {
        int[] statusMap = new int[DeliveryStatus.values().length];
        try {
            statusMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kotlin.enums.EnumEntries entries = DeliveryStatus.getEntries();
            statusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kotlin.enums.EnumEntries entries = DeliveryStatus.getEntries();
            statusMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        // Switch indices for lifecycle events
        int[] eventMap = new int[Lifecycle.Event.values().length];
        try {
            // Each entry sits in its own try block, so a NoSuchFieldError for one constant leaves
            // that slot at 0 while the other entries still fill in.
            eventMap[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$DeliveryStatus = eventMap;
    }
}
