// Stand-in for Samsung IAP's IapHelper (not served; the real one needs the Galaxy Store app). It
// plays the store in-process: items are the ones set up with addItem, a payment ends cancelled
// unless a test's own setPaid(true) makes it pay, and owned items are the ones it sold and nobody
// consumed. Listeners are called on the main thread.
package com.samsung.android.sdk.iap.lib.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class IapHelper {
    private static IapHelper instance;
    private static final Map<String, JSONObject> items = new LinkedHashMap<>();
    private static final List<JSONObject> owned = new ArrayList<>();
    private static boolean paid;

    /** Test hook: whether the next payments are paid (false: they end cancelled). */
    public static synchronized void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Test hook: a consumable item the store sells, e.g. ("gem_100", "Gems", 1200, "KRW"). */
    public static synchronized void addItem(String itemId, String itemName, double itemPrice, String currencyCode) {
        try {
            JSONObject item = new JSONObject();
            item.put("mItemId", itemId);
            item.put("mItemName", itemName);
            item.put("mItemPrice", itemPrice);
            item.put("mItemPriceString", currencyCode + " " + itemPrice);
            item.put("mCurrencyCode", currencyCode);
            item.put("mType", "item");
            item.put("mConsumableYN", "Y");
            items.put(itemId, item);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: forgets items, owned purchases and the paid setting. */
    public static synchronized void reset() {
        items.clear();
        owned.clear();
        paid = false;
    }

    /**
     * The context is ignored here; the library's getInstance needs it to reach the Galaxy Store
     * service.
     */
    public static synchronized IapHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IapHelper();
        }
        return instance;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HelperDefine.OperationMode operationMode = HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION;

    private IapHelper() {
    }

    /**
     * Here the mode only sets mTestMode on later purchases, and nothing is charged in either mode;
     * the library's test mode runs payments without charging.
     */
    public void setOperationMode(HelperDefine.OperationMode mode) {
        operationMode = mode;
    }

    /** itemIds is a comma-separated list; "" asks for every item. */
    public void getProductsDetails(String itemIds, final OnGetProductsDetailsListener listener) {
        final ArrayList<ProductVo> found = new ArrayList<>();
        synchronized (IapHelper.class) {
            List<String> wanted = Arrays.asList(itemIds.split(","));
            for (JSONObject item : items.values()) {
                if (itemIds.isEmpty() || wanted.contains(item.optString("mItemId"))) {
                    found.add(new ProductVo(item.toString()));
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetProducts(new ErrorVo(HelperDefine.IAP_ERROR_NONE, ""), found);
            }
        });
    }

    /** productType is "item" or "all"; every item sold here is an "item". */
    public void getOwnedList(String productType, final OnGetOwnedListListener listener) {
        // productType is never read here, so every owned purchase comes back whatever type is
        // asked for; the library filters the owned list by it.
        final ArrayList<OwnedProductVo> found = new ArrayList<>();
        synchronized (IapHelper.class) {
            for (JSONObject purchase : owned) {
                found.add(new OwnedProductVo(purchase.toString()));
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetOwnedProducts(new ErrorVo(HelperDefine.IAP_ERROR_NONE, ""), found);
            }
        });
    }

    /** purchaseIds is a comma-separated list; each gets its own status. */
    public void consumePurchasedItems(String purchaseIds, final OnConsumePurchasedItemsListener listener) {
        final ArrayList<ConsumeVo> results = new ArrayList<>();
        synchronized (IapHelper.class) {
            for (String purchaseId : purchaseIds.split(",")) {
                int status = HelperDefine.IAP_ERROR_NOT_OWNED;
                for (JSONObject purchase : owned) {
                    if (purchase.optString("mPurchaseId").equals(purchaseId)) {
                        owned.remove(purchase);
                        status = HelperDefine.IAP_ERROR_NONE;
                        break;
                    }
                }
                results.add(new ConsumeVo(status));
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumePurchasedItems(new ErrorVo(HelperDefine.IAP_ERROR_NONE, ""), results);
            }
        });
    }

    public void startPayment(String itemId, String passThroughParam, final OnPaymentListener listener) {
        final ErrorVo error;
        PurchaseVo purchase = null;
        synchronized (IapHelper.class) {
            JSONObject item = items.get(itemId);
            if (item == null) {
                error = new ErrorVo(HelperDefine.IAP_ERROR_ITEM_UNAVAILABLE, "Item " + itemId + " is not sold here.");
            } else if (!paid) {
                error = new ErrorVo(HelperDefine.IAP_PAYMENT_IS_CANCELED, "Payment canceled.");
            } else {
                error = new ErrorVo(HelperDefine.IAP_ERROR_NONE, "");
                purchase = sell(item, passThroughParam);
            }
        }
        final PurchaseVo result = purchase;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPayment(error, result);
            }
        });
    }

    private PurchaseVo sell(JSONObject item, String passThroughParam) {
        try {
            JSONObject purchase = new JSONObject(item.toString());
            purchase.put("mPaymentId", "TPMT" + System.currentTimeMillis());
            purchase.put("mPurchaseId", UUID.randomUUID().toString().replace("-", ""));
            purchase.put("mPurchaseDate", new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US).format(new Date()));
            purchase.put("mPassThroughParam", passThroughParam);
            purchase.put("mTestMode", operationMode == HelperDefine.OperationMode.OPERATION_MODE_TEST);
            owned.add(purchase);
            return new PurchaseVo(purchase.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
