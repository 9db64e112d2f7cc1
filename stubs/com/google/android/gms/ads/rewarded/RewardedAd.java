// Stand-in for Google Mobile Ads' RewardedAd (not served: the served play-services-ads 19.x has only
// the old rewarded API). There is no ad network here: a load gives a test ad for any ad unit, on the
// main thread as with the real SDK, unless a test's own setFailLoads(true) makes loads fail with
// "no fill". Showing the ad grants its reward (1 "reward") and closes it, unless a test's own
// setCloseBeforeReward(true) has the user close it first; an ad shows once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static final String TAG = "Ads";
    private static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    private static final int ERROR_CODE_NO_FILL = 3;
    private static final int ERROR_CODE_AD_REUSED = 1;

    private static boolean failLoads;
    private static boolean closeBeforeReward;

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Test hook: whether the next loads fail with "no fill" (false: they give an ad). */
    public static synchronized void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    /** Test hook: whether the user closes the next shown ads before earning the reward. */
    public static synchronized void setCloseBeforeReward(boolean close) {
        closeBeforeReward = close;
    }

    /**
     * The context and the request are ignored, and no network is involved; whether the load
     * succeeds depends only on the setFailLoads flag read at the moment of the call.
     */
    public static void load(Context context, final String adUnitId, AdRequest adRequest,
                            final RewardedAdLoadCallback loadCallback) {
        final boolean fail;
        synchronized (RewardedAd.class) {
            fail = failLoads;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    Log.i(TAG, "Rewarded ad failed to load for " + adUnitId);
                    loadCallback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", ERROR_DOMAIN));
                } else {
                    Log.i(TAG, "Rewarded ad loaded for " + adUnitId);
                    loadCallback.onAdLoaded(new RewardedAd(adUnitId));
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * The activity is ignored, and every callback runs inside this call before it returns: showed,
     * impression, reward, then dismissed. The SDK instead opens its own full-screen activity and
     * reports these steps later.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(
                        new AdError(ERROR_CODE_AD_REUSED, "The ad has already been shown.", ERROR_DOMAIN));
            }
            return;
        }
        shown = true;
        Log.i(TAG, "Rewarded ad shown for " + adUnitId);
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        boolean closed;
        synchronized (RewardedAd.class) {
            closed = closeBeforeReward;
        }
        if (!closed) {
            listener.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            });
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
