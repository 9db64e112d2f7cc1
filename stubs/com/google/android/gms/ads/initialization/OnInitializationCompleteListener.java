// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (not served: the served
// play-services-ads 19.x lacks this API).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
