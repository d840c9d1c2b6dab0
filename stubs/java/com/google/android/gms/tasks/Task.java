/*
 * Stand-in for Google Play services Tasks: the result of an asynchronous call, successful with a result or failed
 * with an exception. The stand-ins' tasks (see Tasks) are finished when handed out; listeners hear them on the
 * main looper.
 */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract Exception getException();

    /**
     * The result; a failure of the given type is thrown as it is, any other failure wrapped in a
     * RuntimeException.
     */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
