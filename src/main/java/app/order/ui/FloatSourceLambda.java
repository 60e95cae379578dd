package app.order.ui;

public final class FloatSourceLambda implements Y4.a_2 {
    public final int kind;
    public final n.e source;

    public FloatSourceLambda(n.e source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Every kind behaves the same: source.d() is read as a Number and returned as a boxed float.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((Number) this.source.d()).floatValue();
            case 1:
                return ((Number) this.source.d()).floatValue();
            case 2:
                return ((Number) this.source.d()).floatValue();
            default:
                return ((Number) this.source.d()).floatValue();
        }
    }
}
