// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served: the served
// play-services-ads 19.x lacks this API): what happens to a full-screen ad; each step does nothing
// unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
