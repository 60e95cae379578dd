/*
 * Callback given a timestamp in nanoseconds that writes the seconds elapsed since startTime into
 * the shared float state.
 */
package app.order.ui;

public final class AnimationTickLambda implements kotlin.jvm.functions.Function1 {
    public final long startTime;
    public final androidx.compose.runtime.MutableFloatState animatable;

    public AnimationTickLambda(long startTime, androidx.compose.runtime.MutableFloatState animatable) {
        this.startTime = startTime;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke(Object nanos) {
        // Elapsed nanoseconds are divided by 1e9: with startTime 2_000_000_000 and nanos
        // 3_500_000_000, the state receives 1.5.
        float time = ((Long) nanos - this.startTime) / 1.0E9f;
        androidx.compose.ui.graphics.drawscope.Stroke defaults = OrderAnimations.defaults;
        this.animatable.setFloatValue(time);
        return kotlin.Unit.INSTANCE;
    }
}
