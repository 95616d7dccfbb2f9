// Stand-in for com.google.android.gms.tasks.Tasks (play-services-tasks): completed tasks for the other stand-ins to return.
// As Play's tasks do, listeners run on the main thread (at once when added there).
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Tasks {
    private Tasks() {}

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Done<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Done<>(null, e);
    }

    private static final class Done<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;

        Done(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override public boolean isSuccessful() { return exception == null; }

        @Override public TResult getResult() {
            if (exception != null) throw new IllegalStateException(exception);
            return result;
        }

        @Override public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            if (exception == null) onMain(() -> listener.onSuccess(result));
            return this;
        }

        @Override public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            if (exception != null) onMain(() -> listener.onFailure(exception));
            return this;
        }

        @Override public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            onMain(() -> listener.onComplete(this));
            return this;
        }

        private static void onMain(Runnable listener) {
            if (Looper.myLooper() == Looper.getMainLooper()) listener.run();
            else new Handler(Looper.getMainLooper()).post(listener);
        }
    }
}
