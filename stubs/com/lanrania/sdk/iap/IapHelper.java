// Stand-in for the ONE store IAP SDK (com.lanrania.sdk.iap, not served): see PurchaseClient.
// The bundles exchanged with the ONE store app's billing service, and its response codes.
package com.lanrania.sdk.iap;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import store.iap.core.util.Logger;

class IapHelper {
    static final String RESPONSE_CODE = "responseCode";
    static final String PURCHASE_DATA = "purchaseData";
    static final String PURCHASE_SIGNATURE = "purchaseSignature";

    static Bundle createSupportCheckExtras(String sdkVersion) {
        Bundle bundle = new Bundle();
        bundle.putString("libraryVersion", sdkVersion);
        return bundle;
    }

    static Bundle createProductDetailsExtras(String sdkVersion) {
        return createSupportCheckExtras(sdkVersion);
    }

    static Bundle createPurchasesExtras(String sdkVersion) {
        return createSupportCheckExtras(sdkVersion);
    }

    static Bundle createConsumeExtras(ConsumeParams consumeParams, String sdkVersion) {
        Bundle bundle = createSupportCheckExtras(sdkVersion);
        bundle.putString("developerPayload", consumeParams.getPurchaseData().getDeveloperPayload());
        return bundle;
    }

    static Bundle createPurchaseFlowExtras(BillingFlowParams params, String sdkVersion) {
        Bundle bundle = createSupportCheckExtras(sdkVersion);
        bundle.putString("gameUserId", params.getGameUserId());
        bundle.putBoolean("promotionApplicable", params.isPromotionApplicable());
        return bundle;
    }

    /** The bundle's response code; a missing bundle or code is 6 (error). */
    static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            Logger.error(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get(RESPONSE_CODE);
        if (code instanceof Integer) {
            return (Integer) code;
        }
        Logger.error(tag, "Unexpected type for bundle response code: " + code);
        return 6;
    }

    static int resolveResponseCode(Bundle bundle, String tag, String method) {
        int code = getResponseCode(bundle, tag);
        if (code != 0) {
            Logger.error(tag, method + " failed. Response code: " + code);
        }
        return code;
    }

    static PendingIntent createPendingIntent(Activity activity, Intent intent) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(activity, 0, intent, flags);
    }

    /** The purchase a purchase flow returned, or null when it returned none. */
    static List<Purchase> extractPurchases(Bundle bundle) {
        if (bundle == null || bundle.getString(PURCHASE_DATA) == null) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        try {
            purchases.add(new Purchase(bundle.getString(PURCHASE_DATA), bundle.getString(PURCHASE_SIGNATURE), ""));
        } catch (JSONException e) {
            Logger.error("IapHelper", "Got a JSON exception trying to decode the purchase: " + e);
            return null;
        }
        return purchases;
    }

    static BillingResult createBillingResult(int responseCode) {
        return new BillingResult(responseCode, messageOf(responseCode));
    }

    private static String messageOf(int responseCode) {
        switch (responseCode) {
            case 0: return "Success";
            case 1: return "User canceled";
            case 2: return "The network connection is down";
            case 3: return "Billing is not supported for this product type";
            case 4: return "The requested product is not available";
            case 5: return "Invalid arguments provided to the API";
            case 6: return "Fatal error during the API action";
            case 7: return "The product is already owned";
            case 8: return "The product is not owned";
            case 9: return "Payment failed";
            case 10: return "Login to the store is required";
            case 11: return "The store service needs an update";
            case 1001: return "The data could not be read";
            case 1002: return "The signature check failed";
            case 1003: return "Invalid arguments";
            case 1007: return "The store service is disconnected";
            case 1008: return "The feature is not supported";
            case 1009: return "The request timed out";
            case 1010: return "The store app is not installed";
            default: return "Unknown error";
        }
    }
}
