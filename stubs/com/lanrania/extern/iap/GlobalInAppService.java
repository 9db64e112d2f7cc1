// Stand-in for the ONE store app's billing service (the app is not on this machine), the service
// that PurchaseClientImpl binds to with "com.lanrania.extern.iap.GlobalInAppService.ACTION". It
// plays the store in-process: products are the ones set up with addProduct, a purchase screen
// (PaymentActivity) ends cancelled unless a test's own setPaid(true) makes it pay, and owned
// purchases are the ones it sold and nobody consumed. It signs what it sells with its own key
// (SHA512withRSA), which it hands to no one: no app key verifies its purchases.
// Under Robolectric, register the binder of onBind with ShadowApplication and the store app's
// package (ConnectionInfo's, with meta-data "iap:patchcode" >= 1) with ShadowPackageManager.
package com.lanrania.extern.iap;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import store.iap.remote.aidl.InAppService;

public class GlobalInAppService extends Service {
    static final String STORE_PACKAGE_NAME = "com.skt.skaf.A000Z00040";

    private static final Map<String, JSONObject> products = new LinkedHashMap<>();
    // Sold and not consumed: purchase JSON and its signature.
    private static final Map<String, String[]> owned = new LinkedHashMap<>();
    private static boolean paid;
    private static boolean loggedIn = true;
    private static KeyPair keyPair;

    /** Test hook: whether the next purchase screens pay (false: they end cancelled). */
    public static synchronized void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Test hook: whether the user is logged in to the store (false: requests answer 10). */
    public static synchronized void setLoggedIn(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
    }

    /** Test hook: an in-app product the store sells, e.g. ("gem_100", "Gems", 1200) in KRW. */
    public static synchronized void addProduct(String productId, String title, int priceKrw) {
        try {
            JSONObject product = new JSONObject();
            product.put("productId", productId);
            product.put("type", "inapp");
            product.put("title", title);
            product.put("price", String.valueOf(priceKrw));
            product.put("priceCurrencyCode", "KRW");
            products.put(productId, product);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: forgets products, owned purchases and the paid and login settings. */
    public static synchronized void reset() {
        products.clear();
        owned.clear();
        paid = false;
        loggedIn = true;
    }

    private static KeyPair keys() {
        if (keyPair == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keyPair = generator.generateKeyPair();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return keyPair;
    }

    /**
     * Called by the purchase screen: sells the product when the store is set to pay, and returns
     * the screen's result extras (responseCode 0 with purchaseData and purchaseSignature, or 1).
     */
    static synchronized Bundle pay(String packageName, String productId, String developerPayload) {
        Bundle result = new Bundle();
        if (!paid || !products.containsKey(productId)) {
            result.putInt("responseCode", 1);
            return result;
        }
        try {
            String token = UUID.randomUUID().toString();
            JSONObject purchase = new JSONObject();
            purchase.put("orderId", "ONESTORE" + System.currentTimeMillis());
            purchase.put("packageName", packageName);
            purchase.put("productId", productId);
            purchase.put("purchaseTime", System.currentTimeMillis());
            purchase.put("purchaseId", token);
            purchase.put("purchaseToken", token);
            purchase.put("developerPayload", developerPayload);
            purchase.put("purchaseState", 0);
            purchase.put("recurringState", -1);
            String json = purchase.toString();
            Signature signer = Signature.getInstance("SHA512withRSA");
            signer.initSign(keys().getPrivate());
            signer.update(json.getBytes("UTF-8"));
            String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
            owned.put(token, new String[]{productId, json, signature});
            result.putInt("responseCode", 0);
            result.putString("purchaseData", json);
            result.putString("purchaseSignature", signature);
            return result;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private final InAppService.Stub binder = new InAppService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String productType, Bundle extraParams) {
            synchronized (GlobalInAppService.class) {
                return loggedIn ? 0 : 10;
            }
        }

        @Override
        public Bundle getProductDetails(int apiVersion, String packageName, String productType, Bundle productsBundle, Bundle extraParams) {
            Bundle result = new Bundle();
            synchronized (GlobalInAppService.class) {
                if (!loggedIn) {
                    result.putInt("responseCode", 10);
                    return result;
                }
                ArrayList<String> details = new ArrayList<>();
                List<String> wanted = productsBundle.getStringArrayList("productDetailList");
                for (String productId : wanted == null ? new ArrayList<String>() : wanted) {
                    JSONObject product = products.get(productId);
                    if (product != null && product.optString("type").equals(productType)) {
                        details.add(product.toString());
                    }
                }
                result.putInt("responseCode", 0);
                result.putStringArrayList("productDetailList", details);
            }
            return result;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String productType, String continuationKey, Bundle extraParams) {
            Bundle result = new Bundle();
            synchronized (GlobalInAppService.class) {
                if (!loggedIn) {
                    result.putInt("responseCode", 10);
                    return result;
                }
                ArrayList<String> productIds = new ArrayList<>();
                ArrayList<String> purchases = new ArrayList<>();
                ArrayList<String> signatures = new ArrayList<>();
                if ("inapp".equals(productType)) {
                    for (String[] purchase : owned.values()) {
                        productIds.add(purchase[0]);
                        purchases.add(purchase[1]);
                        signatures.add(purchase[2]);
                    }
                }
                result.putInt("responseCode", 0);
                result.putStringArrayList("productIdList", productIds);
                result.putStringArrayList("purchaseDetailList", purchases);
                result.putStringArrayList("purchaseSignatureList", signatures);
            }
            return result;
        }

        @Override
        public Bundle getPurchaseIntent(int apiVersion, String packageName, String productId, String productName, String productType, String developerPayload, Bundle extraParams) {
            Bundle result = new Bundle();
            synchronized (GlobalInAppService.class) {
                int code = 0;
                if (!loggedIn) {
                    code = 10;
                } else if (!products.containsKey(productId) || !products.get(productId).optString("type").equals(productType)) {
                    code = 4;
                } else {
                    for (String[] purchase : owned.values()) {
                        if (purchase[0].equals(productId)) {
                            code = 7;
                        }
                    }
                }
                result.putInt("responseCode", code);
                if (code == 0) {
                    Intent screen = new Intent().setClassName(STORE_PACKAGE_NAME, PaymentActivity.class.getName())
                            .putExtra("packageName", packageName)
                            .putExtra("productId", productId)
                            .putExtra("developerPayload", developerPayload);
                    result.putParcelable("purchaseIntent", screen);
                }
            }
            return result;
        }

        @Override
        public Bundle consumePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
            Bundle result = new Bundle();
            synchronized (GlobalInAppService.class) {
                result.putInt("responseCode", owned.remove(purchaseToken) != null ? 0 : 8);
            }
            return result;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
