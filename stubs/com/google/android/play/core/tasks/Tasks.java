// Stand-in for com.google.android.play.core.tasks.Tasks (Play Core): completed tasks for the other Play Core stand-ins to return.
package com.google.android.play.core.tasks;

public final class Tasks {
    private Tasks() {}

    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        return new Done<>(result);
    }

    private static final class Done<ResultT> extends Task<ResultT> {
        private final ResultT result;

        Done(ResultT result) {
            this.result = result;
        }

        @Override public boolean isSuccessful() { return true; }

        @Override public ResultT getResult() { return result; }

        @Override public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
            // Runs at once on the caller's thread, while Play posts listeners to the main thread.
            listener.onSuccess(result);
            return this;
        }

        @Override public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
            listener.onComplete(this);
            return this;
        }
    }
}
