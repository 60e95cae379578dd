package app.home;

import L.c0_2;

/**
 * Suspend lambda of arity 2 that sets state to true. A fresh instance is built for each
 * invocation.
 */
public final class SetTrueCoroutine extends R4.i_2 implements Y4.e {

    public final c0_2 state;

    public SetTrueCoroutine( c0_2 mutablestate,  P4.d_2 continuation) {
        super(2, continuation);
        state = mutablestate;
    }

    @Override
    public final P4.d_2 create( Object obj,  P4.d_2 continuation) {
        return new SetTrueCoroutine( state,  continuation);
    }

    @Override
    public final Object invoke( Object obj,  Object obj1) {
        return ((SetTrueCoroutine)create( obj,( P4.d_2) obj1)).invokeSuspend(L4.o_2.a);
    }

    @Override
    public final Object invokeSuspend( Object obj) {
        Q4.a_2 coroutineSingletons = Q4.a_2.COROUTINE_SUSPENDED;
        // This completes in one step without suspending. The greenTint read below only forces
        // HomeScreenKt to initialize.
        c3.a_2.L(obj);
        n.w_2 tint = HomeScreenKt.greenTint;
        state.setValue(Boolean.TRUE);
        return L4.o_2.a;
    }
}
