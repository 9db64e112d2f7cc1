// Stand-in for Play Core's review.ReviewInfo (see ReviewManagerFactory): the Play Store's leave to
// show the review flow once.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
