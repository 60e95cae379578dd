// Stand-in for com.google.android.gms.tasks.Tasks: makes tasks that are already complete.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {}

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Done<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        if (e == null) throw new NullPointerException("Exception must not be null");
        return new Done<>(null, e);
    }

    private static final class Done<T> extends Task<T> {
        private final T result;
        private final Exception error;

        Done(T result, Exception error) {
            this.result = result;
            this.error = error;
        }

        @Override public boolean isComplete() { return true; }
        @Override public boolean isSuccessful() { return error == null; }
        @Override public boolean isCanceled() { return false; }
        @Override public Exception getException() { return error; }

        @Override public T getResult() {
            if (error != null) throw new RuntimeExecutionException(error);
            return result;
        }

        /**
         * These listeners run on the caller's thread; Play services runs listeners added without
         * an executor on the main thread.
         */
        @Override public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            if (error == null) listener.onSuccess(result);
            return this;
        }

        @Override public Task<T> addOnFailureListener(OnFailureListener listener) {
            if (error != null) listener.onFailure(error);
            return this;
        }

        @Override public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            listener.onComplete(this);
            return this;
        }

        @Override public Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
            executor.execute(() -> listener.onComplete(this));
            return this;
        }
    }
}
