/*
 * Connects the app's billing interface to the Samsung in-app purchase helper for consumable items
 * only. The constructor picks test or production mode from the sandbox flag and loads the product
 * catalogue. A successful load sets ready and replays owned items. Every purchase, whether new,
 * found unconsumed in purchase, or replayed, goes through processPurchase, then consumePurchase,
 * then sendChargeInfo. Shared state is the ready flag, the raw inventory and its cached
 * ProductList, and pendingError, which carries a server 405 from processPurchase through to the
 * report in sendChargeInfo.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Galaxy Store billing. Each purchase is sent to the server through LorreRelManager.doPurchase,
 * then consumed, and the result goes to the listener. If there is no listener, an alert is shown
 * instead.
 */
public class GalaxyStoreBilling implements BillingManager {
    /**
     * Stays null when the constructor returns early for a missing library. Each method that calls
     * the helper checks for null first and reports or logs instead.
     */
    private com.samsung.android.sdk.iap.lib.helper.IapHelper iapHelper;
    /**
     * Read only to show the completion alert on the UI thread when no listener is set.
     */
    private Activity activity;
    // Determine whether item list is loaded.
    private boolean ready = false;
    /**
     * Holds one server 405 error between processPurchase and sendChargeInfo. The next
     * sendChargeInfo with a listener reports it in place of success and clears it.
     */
    private LorreRelError pendingError;
    private final int retryCount;
    /**
     * Raw product list from the last successful product query. It is null until then, and
     * getDetails converts it into productDetails.
     */
    private ArrayList<com.samsung.android.sdk.iap.lib.vo.ProductVo> inventory;
    /**
     * Cached conversion of inventory, rebuilt by getDetails. It stays null if the constructor
     * returned early.
     */
    private ProductList productDetails;

    /**
     * Set only by the constructor, because setPurchaseCallback ignores its argument. Every use
     * checks it for null, since an early constructor return leaves it unset.
     */
    private CancellableBillingCallback listener;

    public GalaxyStoreBilling(Activity activity, String galaxyStoreAppKey, UserIdType userIdType, final PreOrderVerifier preOrderVerifier,
                              @NonNull CancellableBillingCallback purchaseCallback) {
        // The final field is assigned before the early return, because Java requires it to be set
        // on every path out of the constructor.
        retryCount = 0;
        // Checks the class by name before any Samsung type is touched, so a missing library is
        // logged and toasted. The object is then left not ready, with a null helper, listener and
        // cache.
        if(!CommonUtils.isClassAvailable("com.samsung.android.sdk.iap.lib.helper.IapHelper")) {
            LorrerelLog.logTrace("Not found Galaxystore library. Did you import a billing-galaxystore.arr file?");
            LorreRelManager.getInstance().showToast("Not found Galaxystore library. Did you import a billing-galaxystore.arr file?");
            return;
        }
        Log.i("version", "LorreRelGalaxyStore : " + LorreRelManager.getInstance().getContext().getResources().getString(StringKeys.galaxyStoreVersion));
        this.activity = activity;
        this.listener = purchaseCallback;
        this.productDetails = new ProductList();

        iapHelper = com.samsung.android.sdk.iap.lib.helper.IapHelper.getInstance(LorreRelManager.getInstance().getContext());
        // The mode is set before the product query below, so that request and all later ones run
        // against the chosen environment.
        com.samsung.android.sdk.iap.lib.helper.HelperDefine.OperationMode operationMode = LorreRelManager.getInstance().isSandbox() ? com.samsung.android.sdk.iap.lib.helper.HelperDefine.OperationMode.OPERATION_MODE_TEST : com.samsung.android.sdk.iap.lib.helper.HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION;
        iapHelper.setOperationMode(operationMode);
        // Only a non-null error object with getErrorCode() == 0 and a non-null list counts as success.
        // Success marks the store ready, then replays owned items so purchases left unconsumed
        // earlier are delivered.
        iapHelper.getProductsDetails("", new com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener() {
            @Override
            public void onGetProducts(com.samsung.android.sdk.iap.lib.vo.ErrorVo _errorVo, ArrayList<com.samsung.android.sdk.iap.lib.vo.ProductVo> _itemList) {

                if (_errorVo != null && _errorVo.getErrorCode() == 0 && _itemList != null) {
                    // Keeps a shallow copy of the returned list.
                    inventory = new ArrayList<>(_itemList);

                    for (com.samsung.android.sdk.iap.lib.vo.ProductVo product : inventory) {
                        LorrerelLog.logVerbose("inventory - " + product.dump());
                    }
                    ready = true;
                    // Runs only after ready is set, so purchases replayed here find the store
                    // marked usable.
                    processOwnedItems();
                } else if (_errorVo != null) {
                    // On any failure ready stays false, so purchase rejects with 5005 until
                    // getDetailsAsync succeeds.
                    LorrerelLog.logDebug("onGetProducts - _errorVo.getErrorCode() : " + _errorVo.getErrorCode() + ", " + _errorVo.getErrorString() + ", " + _errorVo.getErrorDetailsString());
                } else {
                    LorrerelLog.logDebug("onGetProducts - _errorVo is null");
                }
            }
        });
    }

    /**
     * Null purchases and non-consumable purchases are dropped with only a log, so the listener
     * hears nothing for them. For the rest, the server is credited first and the item is consumed
     * only afterwards, through the callbacks below.
     */
    private void processPurchase(final com.samsung.android.sdk.iap.lib.vo.PurchaseVo purchaseVo) {
        if( purchaseVo == null ) {
            LorrerelLog.logDebug("purchase is null. something wrong.");
            return;
        }
        LorrerelLog.logVerbose("purchase - " + purchaseVo.dump());

        if (purchaseVo.getIsConsumable() == false) {
            LorrerelLog.logTrace("purchase is not consumable! - " + purchaseVo.dump());
            return;
        }

        String currency = purchaseVo.getCurrencyCode();
        double priceVal = purchaseVo.getItemPrice();
        // Rebuilds the extra from the pass-through parameter that purchase stored with
        // toSharedString. This returns uniqueId, serverId, playerId and etc for the server call
        // and for sendChargeInfo.
        PurchaseExtra purchaseExtra = new PurchaseExtra(purchaseVo.getPassThroughParam());
        LorrerelLog.logVerbose("getUniqueId : "+purchaseExtra.getUniqueId());
        LorrerelLog.logVerbose("getServerId : "+purchaseExtra.getServerId());
        LorrerelLog.logVerbose("getPlayerId : "+purchaseExtra.getPlayerId());
        LorrerelLog.logVerbose("getEtc: "+purchaseExtra.getEtc());

        // Sends the store type, unique id, item id, receipt JSON, currency, price, a quantity of 1
        // and the extra as JSON.
        LorreRelManager.getInstance().doPurchase(StoreType.GALAXY, purchaseExtra.getUniqueId(), "",
                purchaseVo.getItemId(), purchaseVo.getJsonString(), "", currency, priceVal,
                1, purchaseExtra.toJsonString(),
                new ResultCallback<String>() {
                    @Override
                    public void onError(LorreRelError error) {
                        // For 405 the purchase is still consumed and the error is kept for
                        // sendChargeInfo. Any other failure leaves the purchase unconsumed, so
                        // processOwnedItems or purchase for the same product picks it up again.
                        if (error.getCode() == 405) {
                            LorrerelLog.logTrace("provide item was failed in server. Consume the purchase in client because of processing it in server.");
                            pendingError = new LorreRelError(error.getCode(), error.getMessage());
                            consumePurchase(purchaseVo);
                        } else if (listener != null) {
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Consuming only after the server accepts keeps a failed server call from
                        // losing the purchase, because the item stays owned and is retried.
                        consumePurchase(purchaseVo);
                    }
                });
    }

    /**
     * Runs from the constructor after a successful product load and from connect. Unlike purchase,
     * it does not filter by product, so every owned entry is retried.
     */
    private void processOwnedItems() {
        LorrerelLog.logInfo("getOwnedList");
        if (iapHelper == null) {
            LorrerelLog.logTrace("mIapHelper is null. ignored");
            return;
        }

        iapHelper.getOwnedList("item", new com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener() {
            @Override
            public void onGetOwnedProducts(com.samsung.android.sdk.iap.lib.vo.ErrorVo _errorVo, ArrayList<com.samsung.android.sdk.iap.lib.vo.OwnedProductVo> _ownedList) {
                if (_errorVo != null && _errorVo.getErrorCode() == 0) {
                    if (_ownedList != null) {
                        // Each non-null entry is rebuilt as a PurchaseVo from its JSON and sent
                        // through processPurchase, which drops non-consumables.
                        for (int i = 0; i < _ownedList.size(); i++) {
                            com.samsung.android.sdk.iap.lib.vo.OwnedProductVo item = _ownedList.get(i);
                            if (item != null) {
                                LorrerelLog.logInfo("retry Owned Products");
                                final com.samsung.android.sdk.iap.lib.vo.PurchaseVo purchaseVo = new com.samsung.android.sdk.iap.lib.vo.PurchaseVo(item.getJsonString());
                                processPurchase(purchaseVo);
                            }
                        }
                    }
                } else {
                    LorrerelLog.logVerbose("getOwnedList: IAP_ERROR code[" + _errorVo.getErrorCode() + "], message[" + _errorVo.getErrorString() + "]");
                }
            }
        });
    }

    /**
     * Reached only from the processPurchase callbacks. Every failure found here goes to the
     * listener as code 5000, and on success control passes on to sendChargeInfo.
     */
    private void consumePurchase(final com.samsung.android.sdk.iap.lib.vo.PurchaseVo purchaseVo) {
        LorrerelLog.logVerbose("doConsume");
        if (iapHelper == null) {
            LorrerelLog.logVerbose("mIapHelper is not initialized");
            if(listener != null) {
                listener.onError(new LorreRelError(5000, "mIapHelper is not initialized"));
            }
            return;
        }

        if (purchaseVo == null) {
            LorrerelLog.logDebug("purchase is null");
            return;
        }

        if (purchaseVo.getIsConsumable()) {
            // Consumes by purchase id. The callback reports each result entry separately through
            // its status code.
            iapHelper.consumePurchasedItems(purchaseVo.getPurchaseId(), new com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener() {
                @Override
                public void onConsumePurchasedItems(com.samsung.android.sdk.iap.lib.vo.ErrorVo _errorVo, ArrayList<com.samsung.android.sdk.iap.lib.vo.ConsumeVo> _consumeList) {
                    if (_errorVo != null && _errorVo.getErrorCode() == 0) {
                        try {
                            if (_consumeList != null) {
                                for (com.samsung.android.sdk.iap.lib.vo.ConsumeVo consumeResultVo : _consumeList) {
                                    // Status 0 counts as consumed. sendChargeInfo runs once for
                                    // each such entry, each time with the purchase passed into
                                    // this method.
                                    if (consumeResultVo.getStatusCode() == 0) {
                                        // The dialog is posted to the UI thread because dialogs
                                        // must be built and shown there. It appears only when
                                        // there is no listener and an activity exists.
                                        if (listener == null && activity != null) {
                                            // if there's no purchase listener, we will show an alert dialog instead
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        AlertDialog dlg = new AlertDialog.Builder(activity)
                                                                .setMessage(CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.purchaseCompleteMessage))
                                                                .setPositiveButton(CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.confirmButton), new AlertDialog.OnClickListener() {

                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        dialog.dismiss();
                                                                    }
                                                                }).create();
                                                        dlg.show();
                                                    } catch(Exception e) {
                                                        LorrerelLog.logError("", e);
                                                    }
                                                }
                                            });
                                        }
                                        // Called even when there is no listener. In that case
                                        // sendChargeInfo does nothing, and any pendingError stays
                                        // set.
                                        sendChargeInfo(purchaseVo);
                                    } else {
                                        LorrerelLog.logDebug("Consume Fail. statuscode - " + consumeResultVo.getStatusCode());
                                        if(listener != null) {
                                            listener.onError(new LorreRelError(5000, "consume fail! statuscode - "+consumeResultVo.getStatusCode()));
                                        }
                                    }
                                }
                            } else {
                                LorrerelLog.logDebug("_consumeList is null. something wrong!");
                                if(listener != null) {
                                    listener.onError(new LorreRelError(5000, "_consumeList is null. something wrong!"));
                                }
                            }
                        } catch (Exception e) {
                            // handle error
                            LorrerelLog.logError("onConsumePurchasedItems: Exception ", e);
                        }
                    } else {
                        // Used when the helper passes a null error object.
                        String errorString = "Consume Fail. error is null";

                        if (_errorVo != null) {
                            errorString = "Consume Fail. code (" + _errorVo.getErrorCode() + "), message (" + _errorVo.getErrorString() + ")";
                        }

                        LorrerelLog.logDebug(errorString);
                        if(listener != null) {
                            listener.onError(new LorreRelError(5000, errorString));
                        }
                    }
                }
            });
        } else {
            LorrerelLog.logWarning("only support consume now. ignored.");
        }
    }

    /**
     * Turns the consumed purchase into a PurchaseInfo for the listener. The order id comes from
     * the payment id, and the server, player and etc values come from the pass-through extra.
     */
    private void sendChargeInfo(com.samsung.android.sdk.iap.lib.vo.PurchaseVo purchaseVo) {
        LorrerelLog.logVerbose("sendChargeInfo");
        if (purchaseVo == null) {
            LorrerelLog.logDebug("purchase is null");
            return;
        }

        if (listener != null) {
            String currency = purchaseVo.getCurrencyCode();
            String productName = purchaseVo.getItemName();
            double priceVal = purchaseVo.getItemPrice();
            PurchaseExtra purchaseExtra = new PurchaseExtra(purchaseVo.getPassThroughParam());
            PurchaseInfo purchaseInfo = new PurchaseInfo(purchaseExtra.getUniqueId(), "", purchaseVo.getJsonString());
            purchaseInfo.setOrderId(purchaseVo.getPaymentId());
            purchaseInfo.setCurrency(currency);
            purchaseInfo.setProductName(productName);
            // The price becomes a string by concatenation, for example 1.5 gives "1.5" and 1000.0
            // gives "1000.0".
            purchaseInfo.setPrice("" + priceVal);
            purchaseInfo.setProductId(purchaseVo.getItemId());
            purchaseInfo.setServerId(purchaseExtra.getServerId());
            purchaseInfo.setPlayerId(purchaseExtra.getPlayerId());
            purchaseInfo.setEtc(purchaseExtra.getEtc());

            LorrerelLog.logInfo(purchaseInfo.toString());
            // After a 405 the consumed purchase is reported as that error instead of success.
            // Clearing the field lets the next purchase report normally.
            if (pendingError != null) {
                listener.onError(pendingError);
                pendingError = null;
            } else {
                listener.onSuccess(purchaseInfo);
            }
        }
    }

    @Override
    public void setBilling(boolean enabled) {
    }

    /**
     * Gates on ready (5005 with a resource message) and on the helper (5000). It then asks for
     * owned items and continues in one of two ways. If the product is already owned, that purchase
     * is finished through processPurchase and no new payment starts. Otherwise the type is checked
     * and a payment is started.
     */
    @Override
    public void purchase(@NonNull final String productId, @Nullable final String uniqueId, @Nullable final String serverId, @Nullable final String playerId,
                          @Nullable final String etc) {
        if (!ready) {
            if(listener != null) {
                listener.onError(new LorreRelError(5005,
                        CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), StringKeys.storeNotReady)));
            }
            LorrerelLog.logTrace("galaxy store is not standby yet. ignore");
            return;
        }

        if (iapHelper == null) {
            LorrerelLog.logVerbose("mIapHelper is not initialized");
            if(listener != null) {
                listener.onError(new LorreRelError(5000,"mIapHelper is not initialized"));
            }
            return;
        }

        iapHelper.getOwnedList("item", new com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener() {
            @Override
            public void onGetOwnedProducts(com.samsung.android.sdk.iap.lib.vo.ErrorVo _errorVo, ArrayList<com.samsung.android.sdk.iap.lib.vo.OwnedProductVo> _ownedList) {
                LorrerelLog.logInfo("getOwnedList");
                if (_errorVo != null && _errorVo.getErrorCode() == 0) {
                    if (_ownedList != null) {
                        LorrerelLog.logWarning("onGetOwnedProducts: ");
                        boolean isProcessChecked = false;

                        for (int i = 0; i < _ownedList.size(); i++) {
                            com.samsung.android.sdk.iap.lib.vo.OwnedProductVo item = _ownedList.get(i);
                            // Only the first owned entry whose item id matches is processed, and
                            // the break stops the search.
                            if (productId.equals(item.getItemId())) {
                                LorrerelLog.logVerbose("found remained purchase! try to consume");
                                final com.samsung.android.sdk.iap.lib.vo.PurchaseVo purchaseVo = new com.samsung.android.sdk.iap.lib.vo.PurchaseVo(item.getJsonString());
                                processPurchase(purchaseVo);
                                isProcessChecked = true;
                                break;
                            }
                        }

                        if (!isProcessChecked) {
                            try {
                                // Starts as true, so a product id missing from the catalogue still
                                // goes to payment. For example, an id absent from getDetails stays
                                // supported, while a listed id whose type is not "item" is
                                // rejected with 5006.
                                boolean isSupportedType = true;
                                for(ProductList.ProductDetail currProduct : getDetails()) {
                                    if(currProduct == null)
                                        continue;
                                    if(productId.equals(currProduct.getProductId())) {
                                        if("item".equals(currProduct.getType())) {
                                            isSupportedType = true;
                                        } else {
                                            isSupportedType = false;
                                        }
                                        break;
                                    }
                                }

                                if(!isSupportedType) {
                                    if (listener != null) {
                                        listener.onError(new LorreRelError(5006, "This type is not supported. Only supports 'Consumable item'."));
                                    }
                                    return;
                                }
                            } catch(Exception e) {
                                // pass
                            }
                            LorrerelLog.logVerbose("don't have remain purchase. try new flow.");

                            // The four optional values are carried through the payment as its
                            // pass-through parameter. processPurchase reads them back from the
                            // completed purchase.
                            String lorrerelPurchaseExtra = new PurchaseExtra(uniqueId, serverId, playerId, etc).toSharedString();
                            LorrerelLog.logVerbose("LorreRelPurchaseExtraBuilder built value - " + lorrerelPurchaseExtra);
                            iapHelper.startPayment(productId, lorrerelPurchaseExtra,
                                    new com.samsung.android.sdk.iap.lib.listener.OnPaymentListener() {
                                        @Override
                                        public void onPayment(com.samsung.android.sdk.iap.lib.vo.ErrorVo _errorVo, com.samsung.android.sdk.iap.lib.vo.PurchaseVo _purchaseVo) {
                                            if (_errorVo != null) {
                                                LorrerelLog.logDebug("startPayment - " + _errorVo.dump());
                                            }
                                            // Only error code 0 with a non-null purchase continues
                                            // to the server and consume steps.
                                            if (_errorVo != null && _errorVo.getErrorCode() == 0) {
                                                try {
                                                    if (_purchaseVo != null) {
                                                        processPurchase(_purchaseVo);
                                                    } else {
                                                        LorrerelLog.logDebug("_purchaseVo: null");
                                                        if (listener != null) {
                                                            listener.onError(new LorreRelError(5000, "_purchaseVo: null"));
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    // handle error
                                                    LorrerelLog.logError("onPayment: Exception ", e);
                                                }
                                            } else {
                                                String errorString = "Payment Fail. error is null";

                                                if (_errorVo != null) {
                                                    errorString = "Payment Fail. code (" + _errorVo.getErrorCode() + "), message (" + _errorVo.getErrorString() + ")";
                                                    // Code 1 is reported through onCancel instead of
                                                    // onError, and the failure string is not logged.
                                                    if (_errorVo.getErrorCode() == 1) {
                                                        // cancel case
                                                        if (listener != null) {
                                                            listener.onCancel();
                                                        }
                                                        return;
                                                    }
                                                }
                                                LorrerelLog.logDebug(errorString);
                                                if(listener != null) {
                                                    listener.onError(new LorreRelError(5000, errorString));
                                                }
                                            }
                                        }
                                    });
                        }
                    } else {
                        LorrerelLog.logDebug("_ownedList is null. something wrong!");
                        if(listener != null) {
                            listener.onError(new LorreRelError(5000, "_ownedList is null. something wrong!"));
                        }
                    }
                } else {
                    // Any failure of the owned-items query stops the purchase before payment and
                    // is reported as 5000.
                    String errorString = "OwnedList Fail. error is null";

                    if (_errorVo != null) {
                        errorString = "OwnedList Fail. code (" + _errorVo.getErrorCode() + "), message (" + _errorVo.getErrorString() + ")";
                    }
                    LorrerelLog.logDebug(errorString);
                    if(listener != null) {
                        listener.onError(new LorreRelError(5000, errorString));
                    }
                }
            }
        });
    }

    @Override
    public void purchaseWithVoidedId(@NonNull String voidedId, @NonNull String productId) {}

    /**
     * Re-queries the catalogue and replaces inventory. Success sets ready, so this can recover a
     * store whose constructor load failed, but unlike the constructor it does not replay owned
     * items. Errors are -90 for a missing helper, -91 for a failing error code and -92 for a null
     * error object.
     */
    @Override
    public void getDetailsAsync(@NonNull final ResultCallback callback) {
        LorrerelLog.logVerbose("getDetailsAsync");
        // Checked even though the parameter is annotated non-null, so a null callback is logged
        // and ignored.
        if(callback == null) {
            LorrerelLog.logDebug("listener is required.");
            return;
        }
        if (iapHelper == null) {
            callback.onError(new LorreRelError(-90, "mIapHelper is null"));
            return;
        }

        iapHelper.getProductsDetails("", new com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener() {
            @Override
            public void onGetProducts(com.samsung.android.sdk.iap.lib.vo.ErrorVo _errorVo, ArrayList<com.samsung.android.sdk.iap.lib.vo.ProductVo> _itemList) {

                if (_errorVo != null && _errorVo.getErrorCode() == 0 && _itemList != null) {
                    inventory = new ArrayList<>(_itemList);

                    for (com.samsung.android.sdk.iap.lib.vo.ProductVo product : inventory) {
                        LorrerelLog.logVerbose("inventory - " + product.dump());
                    }
                    ready = true;
                    // Passes the cached list that getDetails builds from the inventory just
                    // stored.
                    callback.onSuccess(getDetails());
                } else if (_errorVo != null) {
                    LorrerelLog.logDebug("onGetProducts - _errorVo.getErrorCode() : " + _errorVo.getErrorCode());
                    callback.onError(new LorreRelError (-91, "onGetProducts - _errorVo.getErrorCode() : " + _errorVo.getErrorCode()));
                } else {
                    LorrerelLog.logDebug("onGetProducts - _errorVo is null");
                    callback.onError(new LorreRelError (-92, "onGetProducts - _errorVo is null"));
                }
            }
        });
    }

    /**
     * Always returns the same productDetails object, so callers share it, and a rebuild clears the
     * list they already hold. Before any load it returns that list empty, or null if the
     * constructor returned early.
     */
    @Override
    public ProductList getDetails() {
        // Not being ready is only logged, and the method still returns whatever the cache holds.
        if(!ready) {
            LorrerelLog.logTrace("galaxy store is not standby yet. return will null");
        }

        try {
            if (inventory != null) {
                LorrerelLog.logWarning("inventory - " + inventory.toString());
                // The cache is treated as current when the sizes match. For example, 3 inventory
                // items and 3 cached details return the cache unchanged, while 4 against 3 clears
                // it and rebuilds all 4.
                if (inventory.size() == productDetails.size()) {
                    LorrerelLog.logWarning("old detailList - " + productDetails.toString());
                    return productDetails;
                }
                productDetails.clear();
                for (com.samsung.android.sdk.iap.lib.vo.ProductVo product : inventory) {
                    productDetails.add(new ProductList.ProductDetail(
                            product.getItemId(),
                            product.getType(),
                            product.getItemPriceString(),
                            product.getItemPrice(),
                            product.getCurrencyCode(),
                            product.getItemName()
                    ));
                }
                LorrerelLog.logWarning("new detailList - " + productDetails.toString());
            } else {
                LorrerelLog.logTrace("inventory is null. maybe store is not initialized yet.");
            }
        } catch(Exception e) {
            // Any conversion error is logged, and the list is returned in whatever state it
            // reached.
            LorrerelLog.logError("getDetails error occurs", e);
        }
        return productDetails;
    }

    @Override
    public void connect() {
        // Only replays owned items. The catalogue is not reloaded and ready is not changed.
        processOwnedItems();
    }

    @Override
    public void setUserId(String userId) {

    }

    @Override
    public boolean isBilling() {
        // Returns false whatever the store state.
        return false;
    }

    @Override
    public void setPurchaseCallback(@NonNull CancellableBillingCallback purchaseCallback) {

    }

    @Override
    public void onDestroy() {

    }
}
