// Stand-in for Play Core's in-app review (com.google.android.play:core 1.9.0 is served, but it asks
// the Play Store's review service, which these machines lack: under Robolectric the service binds
// with a null binder and the request never completes). Here the Play Store grants every request a
// ReviewInfo, and logs it.
package com.google.android.play.core.review;

import android.content.Context;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

public class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(final Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                Log.i("PlayCore", "review flow requested for " + context.getPackageName());
                // The Task is already finished when returned; Play Core's completes later, after
                // the Play Store answers.
                return new Task<>(new ReviewInfo(), null);
            }
        };
    }
}
