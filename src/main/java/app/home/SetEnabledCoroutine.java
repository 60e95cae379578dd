/*
 * A coroutine body that, when enabled is true, sets FlagStates.dynamicColorFlag to true and
 * finishes without suspending. With enabled false it does nothing, and it never sets the flag back
 * to false.
 */
package app.home;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import theme.FlagStates;

public final class SetEnabledCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean enabled;

    public SetEnabledCoroutine( boolean enabled,  kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final kotlin.coroutines.Continuation create( Object obj,  kotlin.coroutines.Continuation continuation) {
        return new SetEnabledCoroutine( enabled,  continuation);
    }

    @Override
    public final Object invoke( Object obj,  Object obj2) {
        return ((SetEnabledCoroutine)create( obj,( kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( Object obj) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result passed in is rethrown here, before the flag is touched.
        ResultKt.throwOnFailure(obj);
        if(enabled) {
            FlagStates.dynamicColorFlag.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
