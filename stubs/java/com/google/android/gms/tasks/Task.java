// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): only the members this
// project calls. Listeners are called on the main looper, once the task has its outcome.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
