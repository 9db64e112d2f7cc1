// Stand-in for Google Mobile Ads' AdRequest (not served: the served play-services-ads 19.x lacks the
// API the app calls): a request with no targeting. The stand-in serves test ads only, so every
// device is a test device.
package com.google.android.gms.ads;

import android.content.Context;

public class AdRequest {
    private AdRequest() {
    }

    public boolean isTestDevice(Context context) {
        return true;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
