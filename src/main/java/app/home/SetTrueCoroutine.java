package app.home;

import androidx.compose.runtime.MutableState;

/**
 * Suspend lambda of arity 2 that sets state to true. A fresh instance is built for each
 * invocation.
 */
public final class SetTrueCoroutine extends R4.i_2 implements Y4.e {

    public final MutableState state;

    public SetTrueCoroutine( MutableState mutablestate,  kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        state = mutablestate;
    }

    @Override
    public final kotlin.coroutines.Continuation create( Object obj,  kotlin.coroutines.Continuation continuation) {
        return new SetTrueCoroutine( state,  continuation);
    }

    @Override
    public final Object invoke( Object obj,  Object obj1) {
        return ((SetTrueCoroutine)create( obj,( kotlin.coroutines.Continuation) obj1)).invokeSuspend(L4.o_2.a);
    }

    @Override
    public final Object invokeSuspend( Object obj) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // This completes in one step without suspending. The greenTint read below only forces
        // HomeScreenKt to initialize.
        c3.a_2.L(obj);
        n.w_2 tint = HomeScreenKt.greenTint;
        state.setValue(Boolean.TRUE);
        return L4.o_2.a;
    }
}
