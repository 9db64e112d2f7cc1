// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (not served: the served
// play-services-ads 19.x lacks this API).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
