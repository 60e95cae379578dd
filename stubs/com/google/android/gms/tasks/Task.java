// Stand-in for com.google.android.gms.tasks.Task (Play services tasks, not on Maven Central).
// Every Task made here is already complete when returned, so listeners run right away on the
// calling thread. kotlinx-coroutines-play-services' await() uses isComplete, getException,
// isCanceled, getResult and addOnCompleteListener(Executor, OnCompleteListener).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /** The result; throws RuntimeExecutionException when the task failed. */
    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);
}
