package app.home;

import androidx.compose.runtime.MutableState;

import app.model.Selection;

/**
 * Both kinds store value into state. Reading greenTint forces HomeScreenKt to initialize first;
 * the value itself is unused.
 */
public final class SetStateAction implements Y4.a_2 {
    public final int kind;
    public final Selection value;
    public final MutableState state;

    public SetStateAction(Selection value, MutableState state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit voidresult = L4.o_2.a;
        Selection selection = value;
        MutableState mutablestate = state;
        switch(kind) {
        case 0: {
            n.w_2 tint = HomeScreenKt.greenTint;
            mutablestate.setValue(selection);
            return voidresult;
        }
        default: {
            n.w_2 tint = HomeScreenKt.greenTint;
            mutablestate.setValue(selection);
            return voidresult;
        }
        }
    }
}
