/*
 * Defers writing a fixed selection into a state holder until the callback is invoked, then returns
 * Unit.
 */
package app.home;

import androidx.compose.animation.core.Easing;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.model.Selection;

/**
 * Both kinds store value into state. Reading firstEasing forces HomeScreenKt to initialize first;
 * the value itself is unused.
 */
public final class SetStateAction implements Function0 {
    public final int kind;
    /**
     * Fixed at construction, so each invoke writes the same selection, null included.
     */
    public final Selection value;
    public final MutableState state;

    public SetStateAction(Selection value, MutableState state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit voidresult = Unit.INSTANCE;
        Selection selection = value;
        MutableState mutablestate = state;
        // kind only chooses between two branches with the same effect; any value other than 0 goes
        // to default.
        switch(kind) {
        case 0: {
            Easing easing = HomeScreenKt.firstEasing;
            mutablestate.setValue(selection);
            return voidresult;
        }
        default: {
            Easing easing = HomeScreenKt.firstEasing;
            mutablestate.setValue(selection);
            return voidresult;
        }
        }
    }
}
