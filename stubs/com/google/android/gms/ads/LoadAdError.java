// Stand-in for Google Mobile Ads' LoadAdError (not served: the served play-services-ads 19.x lacks
// the API the app calls): the error an ad load fails with.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
