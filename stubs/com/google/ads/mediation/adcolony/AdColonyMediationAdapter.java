// Stand-in for the AdColony adapter of Google Mobile Ads mediation (not served): it holds the one
// set of AdColony app options that the app fills in before ads load.
package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

public class AdColonyMediationAdapter {
    private static final AdColonyAppOptions appOptions = new AdColonyAppOptions();

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }
}
