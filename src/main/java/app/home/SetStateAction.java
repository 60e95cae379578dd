package app.home;

import L.c0_2;

import app.model.Selection;

/**
 * Both kinds store value into state. Reading greenTint forces HomeScreenKt to initialize first;
 * the value itself is unused.
 */
public final class SetStateAction implements Y4.a_2 {
    public final int kind;
    public final Selection value;
    public final c0_2 state;

    public SetStateAction(Selection value, c0_2 state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        L4.o_2 voidresult = L4.o_2.a;
        Selection selection = value;
        c0_2 mutablestate = state;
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
