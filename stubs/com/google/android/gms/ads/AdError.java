// Stand-in for Google Mobile Ads' AdError (not served: the served play-services-ads 19.x lacks the
// API the app calls): an error code, its message and the domain it comes from.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdError, this has no getCode, getMessage or getDomain.
 */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "{\"Code\":" + code + ",\"Message\":\"" + message + "\",\"Domain\":\"" + domain + "\"}";
    }
}
