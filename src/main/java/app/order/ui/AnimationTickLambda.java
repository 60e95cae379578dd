package app.order.ui;

public final class AnimationTickLambda implements Y4.c_2 {
    public final long startTime;
    public final L.f0_2 animatable;

    public AnimationTickLambda(long startTime, L.f0_2 animatable) {
        this.startTime = startTime;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke(Object nanos) {
        // Elapsed seconds since startTime. For example, 1_500_000_000 ns after start gives 1.5f.
        // Float precision drops for long runs.
        float time = ((Long) nanos - this.startTime) / 1.0E9f;
        g0.g_2 defaults = OrderAnimations.defaults;
        this.animatable.h(time);
        return L4.o_2.a;
    }
}
