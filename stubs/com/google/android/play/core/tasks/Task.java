// Stand-in for Play Core's tasks.Task (see review.ReviewManagerFactory for why Play review is a
// stand-in here): a finished request with its result or its error. Listeners are called on the
// main thread, as Play Core calls them.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<ResultT> {
    private final ResultT result;
    private final Exception exception;

    public Task(ResultT result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<ResultT> addOnCompleteListener(final OnCompleteListener<ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public ResultT getResult() {
        // Gives the stored result even when the task failed; Play Core throws
        // RuntimeExecutionException there.
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
