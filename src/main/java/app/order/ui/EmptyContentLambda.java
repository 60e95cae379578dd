package app.order.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.ColorPalette;

public final class EmptyContentLambda implements Function2 {
    public static final EmptyContentLambda Instance = new EmptyContentLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        // When the low two bits of changed are 2 and getSkipping() returns true, skipToGroupEnd() runs instead of the
        // draw call.
        if ((((Number) changed).intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            material.DragHandleComposable.dragHandle(null, 0.0f, 0.0f, null, ColorPalette.getTertiaryColor(), composer2, 196608, 15);
        }
        return Unit.INSTANCE;
    }
}
