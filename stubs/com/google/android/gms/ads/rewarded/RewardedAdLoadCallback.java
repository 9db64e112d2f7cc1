// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (not served: the served play-services-ads
// 19.x lacks this API): the outcome of RewardedAd.load; each does nothing unless overridden.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
