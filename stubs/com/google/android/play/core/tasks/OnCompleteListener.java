// Stand-in for Play Core's tasks.OnCompleteListener (see review.ReviewManagerFactory for why Play
// review is a stand-in here).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
