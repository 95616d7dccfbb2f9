// Stand-in for com.google.android.play.core.tasks.Task (Play Core): a task that is already complete, so listeners run at once.
package com.google.android.play.core.tasks;

/**
 * Has no failure listener, unlike Play's Task.
 */
public abstract class Task<ResultT> {
    public abstract boolean isSuccessful();

    public abstract ResultT getResult();

    public abstract Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener);

    public abstract Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener);
}
