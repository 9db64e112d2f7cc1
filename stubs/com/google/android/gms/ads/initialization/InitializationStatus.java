// Stand-in for Google Mobile Ads' InitializationStatus (not served: the served play-services-ads
// 19.x lacks this API). The app reads nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
