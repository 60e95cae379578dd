package R4;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Short name for a compiled suspend lambda: create makes the running instance for a completion,
 * and invokeSuspend runs its body; a result that is not COROUTINE_SUSPENDED resumes the completion.
 */
public abstract class i_2 implements Continuation<Object>, kotlin.coroutines.jvm.internal.SuspendFunction {
    private final Continuation<Object> completion;

    @SuppressWarnings("unchecked")
    protected i_2(int arity, Continuation completion) {
        this.completion = completion;
    }

    public abstract Continuation create(Object value, Continuation completion);

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable failure) {
            outcome = ResultKt.createFailure(failure);
        }
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED() && completion != null) completion.resumeWith(outcome);
    }
}
