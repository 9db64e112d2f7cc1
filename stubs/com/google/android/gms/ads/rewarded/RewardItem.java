// Stand-in for Google Mobile Ads' RewardItem (not served: the served play-services-ads 19.x lacks
// this API): the reward a user earns by watching a rewarded ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
