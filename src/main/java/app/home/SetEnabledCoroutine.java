package app.home;

import theme.FlagStates;

/**
 * Suspend lambda of arity 2 that turns dynamicColorFlag on when enabled is true. It never turns
 * the flag off.
 */
public final class SetEnabledCoroutine extends R4.i_2 implements Y4.e {

    public final boolean enabled;

    public SetEnabledCoroutine( boolean enabled,  kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final kotlin.coroutines.Continuation create( Object obj,  kotlin.coroutines.Continuation continuation) {
        // Every invocation gets a new instance carrying the same enabled value and its own
        // continuation.
        return new SetEnabledCoroutine( enabled,  continuation);
    }

    @Override
    public final Object invoke( Object obj,  Object obj2) {
        return ((SetEnabledCoroutine)create( obj,( kotlin.coroutines.Continuation) obj2)).invokeSuspend(L4.o_2.a);
    }

    @Override
    public final Object invokeSuspend( Object obj) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        c3.a_2.L(obj);
        // There is no suspension point, so one call always finishes the work and returns the unit
        // value.
        if(enabled) {
            FlagStates.dynamicColorFlag.setValue(Boolean.TRUE);
        }
        return L4.o_2.a;
    }
}
