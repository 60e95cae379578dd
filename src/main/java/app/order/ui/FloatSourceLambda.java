/*
 * Supplier that reads an Animatable's current value and returns it as a boxed Float; all four kind
 * values give the same result.
 */
package app.order.ui;

public final class FloatSourceLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.animation.core.Animatable source;

    public FloatSourceLambda(androidx.compose.animation.core.Animatable source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The value is cast to Number, so a non-numeric Animatable value throws
                // ClassCastException here.
                return ((Number) this.source.getValue()).floatValue();
            case 1:
                return ((Number) this.source.getValue()).floatValue();
            case 2:
                return ((Number) this.source.getValue()).floatValue();
            default:
                return ((Number) this.source.getValue()).floatValue();
        }
    }
}
