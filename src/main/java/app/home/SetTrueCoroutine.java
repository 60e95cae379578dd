/*
 * A coroutine body that writes true into its captured state. create carries that same state into
 * every new run, so each run writes the same holder.
 */
package app.home;

import androidx.compose.animation.core.Easing;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class SetTrueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState state;

    public SetTrueCoroutine( MutableState mutablestate,  kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        state = mutablestate;
    }

    @Override
    public final kotlin.coroutines.Continuation create( Object obj,  kotlin.coroutines.Continuation continuation) {
        // A new instance per run, carrying over only the state and the given continuation.
        return new SetTrueCoroutine( state,  continuation);
    }

    @Override
    public final Object invoke( Object obj,  Object obj1) {
        // Creates the run and starts it at once with Unit as its input, returning whatever
        // invokeSuspend returns.
        return ((SetTrueCoroutine)create( obj,( kotlin.coroutines.Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( Object obj) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // This completes in one step without suspending. The firstEasing read below only forces
        // HomeScreenKt to initialize.
        ResultKt.throwOnFailure(obj);
        Easing easing = HomeScreenKt.firstEasing;
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
