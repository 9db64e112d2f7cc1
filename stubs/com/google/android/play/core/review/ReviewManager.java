// Stand-in for Play Core's review.ReviewManager (see ReviewManagerFactory).
package com.google.android.play.core.review;

import com.google.android.play.core.tasks.Task;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();
}
