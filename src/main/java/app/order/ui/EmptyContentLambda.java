package app.order.ui;

import theme.ColorPalette;

public final class EmptyContentLambda implements Y4.e {
    public static final EmptyContentLambda Instance = new EmptyContentLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        L.p_2 composer2 = (L.p_2) composer;
        // When the low two bits of changed are 2 and C() returns true, Q() runs instead of the
        // draw call.
        if ((((Number) changed).intValue() & 3) == 2 && composer2.C()) {
            composer2.Q();
        } else {
            I.c_2.a.a(null, 0.0f, 0.0f, null, ColorPalette.getTertiaryColor(), composer2, 196608, 15);
        }
        return L4.o_2.a;
    }
}
