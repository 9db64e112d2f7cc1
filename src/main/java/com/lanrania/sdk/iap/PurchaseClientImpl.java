/*
 * Binds to an external in-app purchase service, checks what it supports, and then forwards
 * product, purchase and consume requests to it. startConnection resolves and binds the service,
 * and the BillingServiceConnection runs SupportCheckTask on the TaskExecutor. That task sets
 * featureLevel, subscriptionsSupported and connectionState, which every later request reads
 * through isReady and getApiVersion. Request methods check their input on the caller's thread, run
 * the remote call through the executor, and post listener callbacks back through it. Purchase
 * results arrive later through purchaseFlowReceiver, via ProxyActivity. endConnection moves the
 * client to state 3, and a client in that state cannot be started again.
 */
package com.lanrania.sdk.iap;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

import store.iap.core.util.ConnectionInfo;
import store.iap.core.util.Logger;
import store.iap.core.util.PackageUtils;
import store.iap.core.util.ServiceUnavailableException;
import store.iap.core.util.TaskExecutor;
import store.iap.remote.aidl.InAppService;

public class PurchaseClientImpl extends PurchaseClient {
    private Context context;
    private ConnectionInfo connectionInfo;
    /**
     * When this is empty, verifySignature accepts every purchase without checking it.
     */
    private String base64PublicKey;
    /**
     * Assigned in onServiceConnected and cleared on a failed support check, on disconnect and in
     * endConnection; isReady requires it to be non-null.
     */
    private InAppService service;
    private ListenerHolder listenerHolder;
    /**
     * Created fresh by each startConnection that reaches the bind step; endConnection clears it
     * only after it unbinds.
     */
    private BillingServiceConnection serviceConnection;
    private TaskExecutor executor;
    /**
     * Comes from the executor, so both ResultReceivers deliver their callbacks on the executor's
     * handler.
     */
    private final Handler handler;
    private final ResultReceiver purchaseFlowReceiver;
    /**
     * Set only by SupportCheckTask, from featureLevel; it selects API version 7 or 6 in
     * getApiVersion and gates subscription requests.
     */
    private boolean subscriptionsSupported;
    // 0 = disconnected, 1 = connecting, 2 = connected, 3 = closed
    private int connectionState = 0;
    private final String sdkVersion;
    /**
     * Replaced during the support check by the service package's "feature:iap" metadata, with 6
     * used when that entry is missing; a value of 7 or more turns on subscriptionsSupported.
     */
    private int featureLevel = 6;

    /**
     * Holds the setup listener for one bind attempt; lock guards listener and disposed, so a
     * result that arrives after dispose() is dropped rather than delivered.
     */
    private final class BillingServiceConnection implements ServiceConnection {
        private final Object lock = new Object();
        private boolean disposed = false;
        private BillingClientStateListener listener;

        private BillingServiceConnection(BillingClientStateListener billingClientStateListener) {
            listener = billingClientStateListener;
        }

        /**
         * Posts through the executor and reads listener under lock at run time, so a result queued
         * before dispose() runs finds listener null and is discarded.
         */
        private void dispatchResult(BillingResult billingResult) {
            executor.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if (listener != null) {
                            listener.onBillingSetupFinished(billingResult);
                        }
                    }
                }
            });
        }

        /**
         * Called by endConnection before unbinding; afterwards a pending SupportCheckTask exits
         * early and no setup or disconnect callbacks reach the listener.
         */
        void dispose() {
            synchronized (lock) {
                listener = null;
                disposed = true;
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Logger.debug("PurchaseClientImpl", "Purchasing service connected.");
            service = InAppService.Stub.asInterface(binder);
            // The support check runs off the binder callback thread with a 30000 ms limit; the
            // fallback runnable resets the state, drops the service and reports 1009.
            if (executor.executeAsync(new SupportCheckTask(), 30000L, new Runnable() {
                @Override
                public void run() {
                    connectionState = 0;
                    service = null;
                    dispatchResult(createResult(1009));
                }
            }) == null) {
                // A null return from executeAsync is treated as the task not being scheduled, so
                // the current state is reported instead: 6 while connecting, 2 once disconnected
                // or closed.
                final BillingResult result = getConnectionStateResult();
                dispatchResult(result);
            }
        }

        /**
         * Sets the client's connection state from the service's reply; exactly one dispatchResult
         * call reports the outcome unless the connection was already disposed.
         */
        private class SupportCheckTask implements Callable<Void> {
            @Override
            public Void call() {
                int status;
                // Checking disposed first keeps a check that was queued before endConnection from
                // touching state the close has already torn down.
                synchronized (lock) {
                    if (BillingServiceConnection.this.disposed) {
                        return null;
                    }
                    // If anything before isBillingSupported returns throws, this 3 is the status
                    // that gets reported, except on the patchcode path below, which reports 11.
                    status = 3;
                }
                try {
                    String packageName = PurchaseClientImpl.this.context.getPackageName();
                    Bundle bundle = IapHelper.createSupportCheckExtras(PurchaseClientImpl.this.sdkVersion);
                    PurchaseClientImpl.this.featureLevel = PackageUtils.getMetaDataInt(PurchaseClientImpl.this.context, PurchaseClientImpl.this.connectionInfo.getServicePackageName(), "feature:iap", 6);
                    // A service package whose "iap:patchcode" metadata is below 1, or missing
                    // (default 0), is refused with status 11; the throw leads to the catch, which
                    // disconnects.
                    if (PackageUtils.getMetaDataInt(PurchaseClientImpl.this.context, PurchaseClientImpl.this.connectionInfo.getServicePackageName(), "iap:patchcode", 0) < 1) {
                        status = 11;
                        throw new ServiceUnavailableException(11);
                    }
                    // The query is made for the subscription type at version 7, yet
                    // subscriptionsSupported is set from featureLevel alone and not from this
                    // status.
                    status = PurchaseClientImpl.this.service.isBillingSupported(7, packageName, "subscription", bundle);
                    boolean supported = true;
                    if (PurchaseClientImpl.this.featureLevel < 7) {
                        supported = false;
                    }
                    PurchaseClientImpl.this.subscriptionsSupported = supported;
                    if (!PurchaseClientImpl.this.subscriptionsSupported) {
                        Logger.debug("PurchaseClientImpl", "In-app purchasing API does not support subscription on this device.");
                    }
                    // Status 0 or 10 leaves the client connected (state 2); any other value, for
                    // example 3, resets it to state 0 with no service, so isReady stays false.
                    if (status != 0 && 10 != status) {
                        connectionState = 0;
                        service = null;
                    } else {
                        connectionState = 2;
                    }
                } catch (Exception e) {
                    Logger.logException("PurchaseClientImpl", "Exception while checking if purchasing is supported; try to reconnect", e);
                    connectionState = 0;
                    service = null;
                }
                dispatchResult(createResult(status));
                return null;
            }
        }

        /**
         * Clears the service and the state so isReady turns false, then informs the listener
         * directly under lock; after dispose() the listener is null and nothing is called.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.error("PurchaseClientImpl", "Purchasing service disconnected");
            service = null;
            connectionState = 0;
            synchronized (this.lock) {
                if (listener != null) {
                    listener.onBillingServiceDisconnected();
                }
            }
        }
    }

    /**
     * The public constructor fills in the library's fixed SDK version string, which is then sent
     * with every request's extras and the bind intent.
     */
    PurchaseClientImpl(Context context, String base64Key, PurchasesUpdatedListener listener) {
        this(context, base64Key, listener, "21.00.00");
    }

    private PurchaseClientImpl(Context context, String base64Key, PurchasesUpdatedListener listener, String sdkVersion) {
        executor = new TaskExecutor();
        handler = executor.getHandler();
        // The receiver is built before the other fields are set, but it reads listenerHolder only
        // when a purchase flow result arrives, by which time the constructor has finished.
        purchaseFlowReceiver = new ResultReceiver(handler) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultBundle) {
                PurchasesUpdatedListener purchasesUpdatedListener = listenerHolder.getPurchasesUpdatedListener();
                if (purchasesUpdatedListener == null) {
                    Logger.error("PurchaseClientImpl", "PurchasesUpdatedListener is null - no way to return the response.");
                    return;
                }
                // A null list is passed through to the listener unchanged, and any signature check
                // is skipped.
                List<Purchase> purchases = IapHelper.extractPurchases(resultBundle);
                try {
                    if (purchases != null) {
                        Iterator<Purchase> it = purchases.iterator();
                        while (it.hasNext()) {
                            Purchase purchase = it.next();
                            // One failed signature rejects the whole batch: the listener receives
                            // 1002 with null purchases, even when the flow's own result code was
                            // 0.
                            if (!verifySignature(purchase.getOriginalJson(), purchase.getSignature())) {
                                Logger.error("PurchaseClientImpl", "A signature verification error has occurred.");
                                throw new IapException(1002);
                            }
                        }
                    }
                    purchasesUpdatedListener.onPurchasesUpdated(createResult(resultCode), purchases);
                } catch (IapException exception) {
                    purchasesUpdatedListener.onPurchasesUpdated(createResult(exception.getResponseCode()), null);
                }
            }
        };
        // Keeping the application context rather than the caller's context lets this client
        // outlive the calling Activity.
        this.context = context.getApplicationContext();
        this.connectionInfo = new ConnectionInfo(this.context);
        this.listenerHolder = new ListenerHolder(context.getApplicationContext(), base64Key, listener);
        this.base64PublicKey = base64Key;
        this.sdkVersion = sdkVersion;
    }

    /**
     * States 1 (connecting) and 2 (connected) map to code 6; states 0 (disconnected) and 3
     * (closed) map to code 2.
     */
    private BillingResult getConnectionStateResult() {
        return createResult(connectionState != 0 && connectionState != 3 ? 6 : 2);
    }

    /**
     * API 7 applies only after a support check reported featureLevel of 7 or more; before any
     * check it stays at 6.
     */
    private int getApiVersion() {
        return subscriptionsSupported ? 7 : 6;
    }

    private BillingResult createResult(int responseCode) {
        return IapHelper.createBillingResult(responseCode);
    }

    /**
     * Reports an error both ways: it is sent to the PurchasesUpdatedListener and also returned to
     * the caller of launchPurchaseFlow.
     */
    private BillingResult notifyResult(BillingResult result) {
        listenerHolder.getPurchasesUpdatedListener().onPurchasesUpdated(result, null);
        return result;
    }

    /**
     * Runs on the executor and asks the service in chunks, merging the parsed details; any failing
     * chunk discards the results of earlier chunks and returns only an error code.
     */
    private ProductDetails.ProductDetailsResult fetchProductDetails(String type, List<String> productIds) {
        List<ProductDetails> productDetails = new ArrayList<>();
        Bundle requestBundle = IapHelper.createProductDetailsExtras(sdkVersion);
        int limit = productIds.size();
        // Product IDs are requested in batches of 20.
        for (int start = 0; start < limit; start += 20) {
            // For 45 IDs the slices are [0,20), [20,40) and [40,45); an empty list makes no remote
            // call and returns code 0 with an empty list.
            List<String> skuSubList = productIds.subList(start, start + 20 > limit ? limit : start + 20);
            ArrayList<String> skusList = new ArrayList<>(skuSubList);
            Bundle listSkusBundle = new Bundle();
            listSkusBundle.putStringArrayList("productDetailList", skusList);
            try {
                // The API version is read on every batch, so it follows the current
                // subscriptionsSupported value.
                Bundle responseBundle = service.getProductDetails(getApiVersion(), context.getPackageName(), type, listSkusBundle, requestBundle);
                if (responseBundle == null) {
                    return new ProductDetails.ProductDetailsResult(createResult(4), null);
                }
                int responseCode = IapHelper.getResponseCode(responseBundle, "PurchaseClientImpl");
                if (responseCode != 0) {
                    return new ProductDetails.ProductDetailsResult(createResult(responseCode), null);
                }
                List<String> productDetailsJsonList = responseBundle.getStringArrayList("productDetailList");
                if (productDetailsJsonList == null) {
                    Logger.error("PurchaseClientImpl", "Bundle returned from queryProductDetailsAsync() contains null product detail List.");
                    return new ProductDetails.ProductDetailsResult(createResult(4), null);
                }
                // Parsing stops at the first malformed JSON entry and returns 1001 with no
                // details, even if other entries were valid.
                for (String productDetailsJson : productDetailsJsonList) {
                    try {
                        ProductDetails details = new ProductDetails(productDetailsJson);
                        Logger.debug("PurchaseClientImpl", "Got product details: " + details);
                        productDetails.add(details);
                    } catch (JSONException e) {
                        Logger.error("PurchaseClientImpl", "Got a JSON exception trying to decode ProductDetail.");
                        return new ProductDetails.ProductDetailsResult(createResult(1001), null);
                    }
                }
            } catch (Exception ex) {
                Logger.error("PurchaseClientImpl", "Got exception trying to get product details: " + ex + "; try to reconnect");
                return new ProductDetails.ProductDetailsResult(createResult(1007), null);
            }
        }
        return new ProductDetails.ProductDetailsResult(createResult(0), productDetails);
    }

    /**
     * Pages through owned purchases with the continuation key the service returns, checking each
     * signature; any failure returns only a code and drops the purchases already collected.
     */
    private Purchase.PurchasesResult queryOwnedPurchases(String productType) {
        Logger.debug("PurchaseClientImpl", "Querying owned items, item type: " + productType);
        List<Purchase> purchases = new ArrayList<>();
        Bundle requestParams = IapHelper.createPurchasesExtras(sdkVersion);
        String continuationKey = null;
        int apiVersion = getApiVersion();
        // The first request sends a null continuation key; the loop ends when the service returns
        // a null or empty key, so a service that always returns a key keeps it looping.
        do {
            try {
                Bundle getPurchaseBundle = service.getPurchases(apiVersion, context.getPackageName(), productType, continuationKey, requestParams);
                int majorErrorCode = IapHelper.resolveResponseCode(getPurchaseBundle, "PurchaseClientImpl", "getPurchases()");
                if (majorErrorCode != 0) {
                    return new Purchase.PurchasesResult(createResult(majorErrorCode), null);
                }
                List<String> productIds = getPurchaseBundle.getStringArrayList("productIdList");
                List<String> purchaseDetails = getPurchaseBundle.getStringArrayList("purchaseDetailList");
                List<String> signatures = getPurchaseBundle.getStringArrayList("purchaseSignatureList");
                // The three lists are read by the same index; purchaseDetails sets the count, and
                // a missing list raises a NullPointerException, which the handler below turns into
                // 1001.
                for (int i = 0; i < purchaseDetails.size(); i++) {
                    String productId = productIds.get(i);
                    String purchaseData = purchaseDetails.get(i);
                    String signature = signatures.get(i);
                    Logger.debug("PurchaseClientImpl", "Product is owned: " + productId);
                    try {
                        // The purchase is parsed before its signature is checked, so malformed
                        // JSON reports 1001 even when the signature would also fail.
                        Purchase purchase = new Purchase(purchaseData, signature, "");
                        if (!verifySignature(purchaseData, signature)) {
                            Logger.error("PurchaseClientImpl", "A signature verification error has occurred.");
                            return new Purchase.PurchasesResult(createResult(1002), null);
                        }
                        purchases.add(purchase);
                    } catch (JSONException e) {
                        Logger.error("PurchaseClientImpl", "Got an exception trying to decode the purchase: " + e);
                        return new Purchase.PurchasesResult(createResult(1001), null);
                    }
                }
                continuationKey = getPurchaseBundle.getString("continuationKey");
                Logger.debug("PurchaseClientImpl", "Continuation key: " + continuationKey);
            } catch (NullPointerException npe) {
                Logger.error("PurchaseClientImpl", "Got an exception trying to decode the purchase: " + npe);
                return new Purchase.PurchasesResult(createResult(1001), null);
            } catch (IapException exception) {
                Logger.error("PurchaseClientImpl", "Got an IapException trying to decode the purchase: " + exception);
                return new Purchase.PurchasesResult(createResult(exception.getResponseCode()), null);
            } catch (Exception ex) {
                Logger.error("PurchaseClientImpl", "Got exception trying to get purchases: " + ex + "; try to reconnect");
                return new Purchase.PurchasesResult(createResult(1007), null);
            }
        } while (!TextUtils.isEmpty(continuationKey));
        return new Purchase.PurchasesResult(createResult(0), purchases);
    }

    /**
     * Delivers the consume result through the executor instead of calling the listener on the
     * worker thread.
     */
    private void postConsumeResult(final int responseCode, final Purchase purchaseData, final ConsumeListener listener) {
        executor.post(new Runnable() {
            @Override
            public void run() {
                BillingResult result = createResult(responseCode);
                listener.onConsumeResponse(result, purchaseData);
            }
        });
    }

    private void doConsume(final ConsumeParams consumeParams, final ConsumeListener listener) {
        Purchase purchase = consumeParams.getPurchaseData();
        try {
            int apiVersion = getApiVersion();
            String purchaseToken = purchase.getPurchaseToken();
            // Without a purchase token, the legacy purchase ID is consumed through API version 5.
            if (TextUtils.isEmpty(purchaseToken)) {
                purchaseToken = purchase.getPurchaseId();
                apiVersion = 5;
            }
            Logger.debug("PurchaseClientImpl", "Consuming api: " + apiVersion + ", purchaseToken: " + purchaseToken);
            Bundle consumeBundle = IapHelper.createConsumeExtras(consumeParams, sdkVersion);
            // The response code is passed on unchanged; the purchase is still attached when the
            // code is not 0, while a thrown exception sends 1007 with a null purchase.
            int responseCode = IapHelper.getResponseCode(service.consumePurchase(apiVersion, context.getPackageName(), purchaseToken, consumeBundle), "PurchaseClientImpl");
            String message = (responseCode == 0) ? "Successfully consumed purchaseToken: " + purchaseToken : "Error consuming purchaseData with purchaseToken. Response code: " + responseCode;
            Logger.debug("PurchaseClientImpl", message);
            postConsumeResult(responseCode, purchase, listener);
        } catch (Exception e) {
            Logger.error("PurchaseClientImpl", "Error consuming purchaseData; ex: " + e);
            postConsumeResult(1007, null, listener);
        }
    }

    /**
     * A blank key returns true, so every purchase passes; otherwise Security decides, and it may
     * throw IapException, which callers turn into a response code.
     */
    private boolean verifySignature(String signedData, String signature) throws IapException {
        if (TextUtils.isEmpty(base64PublicKey)) {
            Logger.debug("PurchaseClientImpl", "verifyPurchase() - base64PublicKey is empty!");
            return true;
        }
        return Security.verifyPurchase(base64PublicKey, signedData, signature);
    }

    /**
     * All three must hold: state 2, a bound service and a live connection; this is false between
     * bind and the end of the support check, and after close.
     */
    public boolean isReady() {
        return (connectionState != 2 || service == null || serviceConnection == null) ? false : true;
    }

    /**
     * Immediate outcomes reach the listener on the caller's thread before this returns; a
     * successful bind reports later, from the support check.
     */
    @Override
    public void startConnection(BillingClientStateListener listener) {
        if (isReady()) {
            Logger.debug("PurchaseClientImpl", "Service connection is valid. No need to re-initialize.");
            listener.onBillingSetupFinished(createResult(0));
            return;
        } else if (connectionState == 1) {
            Logger.error("PurchaseClientImpl", "Client is already in the process of connecting to purchasing service.");
            listener.onBillingSetupFinished(createResult(5));
            return;
        } else if (connectionState == 3) {
            Logger.error("PurchaseClientImpl", "Client was already closed and can't be reused. Please create another instance.");
            listener.onBillingSetupFinished(createResult(1009));
            return;
        }
        // When the service package is missing, the client reports 1010 and connectionState is left
        // as it was.
        String packageName = connectionInfo.getServicePackageName();
        if (PackageUtils.isPackageInstalled(context, packageName)) {
            // Marking the state as connecting before binding makes a second call during setup get
            // 5 instead of binding twice.
            connectionState = 1;
            listenerHolder.register();
            Logger.debug("PurchaseClientImpl", "Starting in-app purchase client setup.");
            serviceConnection = new BillingServiceConnection(listener);
            Intent intent = new Intent("com.lanrania.extern.iap.GlobalInAppService.ACTION");
            try {
                intent.setPackage(packageName);
                intent.putExtra("inAppSdkLibraryVersion", sdkVersion);
                ResolveInfo resolveInfo = PackageUtils.resolveService(context, intent);
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                ComponentName component = new ComponentName(serviceInfo.packageName, serviceInfo.name);
                // The copy keeps the action, package and extras of the resolved intent, and the
                // explicit component makes the bind target the exact service that was resolved.
                Intent serviceIntent = new Intent(intent);
                serviceIntent.setComponent(component);
                serviceIntent.putExtra("inAppSdkLibraryVersion", sdkVersion);
                // A false return reports 3 and resets the state so startConnection may be tried
                // again; the BillingServiceConnection created for this attempt stays in
                // serviceConnection.
                if (!context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    Logger.error("PurchaseClientImpl", "Connection to Purchase service is blocked.");
                    connectionState = 0;
                    listener.onBillingSetupFinished(createResult(3));
                    return;
                }
                Logger.debug("PurchaseClientImpl", "Service was bonded successfully.");
            } catch (ServiceUnavailableException e) {
                Logger.error("PurchaseClientImpl", "Purchase service unavailable on device. : " + e.getCode());
                connectionState = 0;
                listener.onBillingSetupFinished(createResult(11));
                return;
            } catch (SecurityException securityException) {
                Logger.error("PurchaseClientImpl", "Purchase service security exception");
                connectionState = 0;
                listener.onBillingSetupFinished(createResult(9));
                return;
            } catch (Exception ex) {
                Logger.logException("PurchaseClientImpl", "Purchase service exception: ", ex);
                connectionState = 0;
                listener.onBillingSetupFinished(createResult(2));
                return;
            }
        } else {
            listener.onBillingSetupFinished(createResult(1010));
            return;
        }
    }

    /**
     * Closes the client for good: listeners are cut off, the service is unbound, the executor
     * stops, and the state becomes 3 whatever fails along the way.
     */
    @Override
    public void endConnection() {
        try {
            listenerHolder.unregister();
            if (serviceConnection != null) {
                // Disposing before unbinding ensures that no setup or disconnect callback reaches
                // the caller during or after the teardown.
                serviceConnection.dispose();
            }
            if (serviceConnection != null) {
                // Unbinding happens only while a service is held; if the support check had already
                // cleared the service, serviceConnection stays set and no unbind is done.
                if (service != null) {
                    Logger.debug("PurchaseClientImpl", "Unbinding from service.");
                    context.unbindService(serviceConnection);
                    serviceConnection = null;
                }
            }
            service = null;
            // After shutdown, nothing this client posts to the executor is expected to run, which
            // is why the client cannot be restarted.
            executor.shutdown();
        } catch (Exception ex) {
            Logger.error("PurchaseClientImpl", "There was an exception while ending connection: " + ex);
        } finally {
            // Placed in finally so that even a failed teardown leaves the client closed, and
            // startConnection then answers with 1009.
            connectionState = 3;
        }
    }

    /**
     * Every failure is both returned and sent to the PurchasesUpdatedListener; a returned 0 only
     * means the purchase screen was launched, and the outcome arrives later through
     * purchaseFlowReceiver.
     */
    @Override
    public BillingResult launchPurchaseFlow(Activity activity, final BillingFlowParams params) {
        if (!isReady()) {
            return notifyResult(createResult(1007));
        }
        final String productId = params.getProductId();
        final String productName = params.getProductName();
        final String productType = params.getProductType();
        final String developerPayload = params.getDeveloperPayload();
        if (productId == null) {
            Logger.error("PurchaseClientImpl", "Please fix the input params. product ID can't be null.");
            return notifyResult(createResult(1003));
        } else if (productType == null) {
            Logger.error("PurchaseClientImpl", "Please fix the input params. productType can't be null.");
            return notifyResult(createResult(1003));
        } else if (developerPayload != null && developerPayload.getBytes().length > 200) {
            Logger.error("PurchaseClientImpl", "Please fix the input params. payload can't be over size.");
            return notifyResult(createResult(1003));
        } else if ("subscription".equals(productType) && !subscriptionsSupported) {
            Logger.error("PurchaseClientImpl", "Current client doesn't support subscriptions.");
            return notifyResult(createResult(1008));
        } else if (params.getProrationMode() != 0 && TextUtils.isEmpty(params.getOldPurchaseToken())) {
            Logger.error("PurchaseClientImpl", "Must need oldPurchaseToken for using the subscription update api.");
            return notifyResult(createResult(1003));
        } else {
            Logger.debug("PurchaseClientImpl", "Constructing buy intent for " + productId + ", item type: " + productType);
            final Bundle extraParams = IapHelper.createPurchaseFlowExtras(params, sdkVersion);
            final int apiVersion = getApiVersion();
            // The intent request runs on the executor with no fallback runnable; the caller's
            // thread blocks for up to 5000 ms on the future.
            Future<?> future = executor.executeAsync(new Callable<Bundle>() {
                @Override
                public Bundle call() throws RemoteException {
                    return service.getPurchaseIntent(apiVersion, context.getPackageName(), productId, productName, productType, developerPayload, extraParams);
                }
            }, 5000L, null);
            try {
                // A timeout or cancellation reports 1009; other failures, including a Bundle
                // without a response code, report 1007 through the catch below.
                Bundle extras = (Bundle) future.get(5000, TimeUnit.MILLISECONDS);
                int responseCode = IapHelper.getResponseCode(extras, "PurchaseClientImpl");
                if (responseCode != 0) {
                    Logger.error("PurchaseClientImpl", "Unable to buy item, Error response code: " + responseCode);
                    return notifyResult(createResult(responseCode));
                }
                // ProxyActivity receives both the service's purchase intent and
                // purchaseFlowReceiver, which is how the purchase result finds its way back to
                // this client.
                PendingIntent purchaseIntent = IapHelper.createPendingIntent(activity, extras.getParcelable("purchaseIntent"));
                Intent proxyIntent = new Intent(activity, ProxyActivity.class);
                proxyIntent.putExtra("result_receiver", purchaseFlowReceiver);
                proxyIntent.putExtra("purchaseIntent", purchaseIntent);
                activity.startActivity(proxyIntent);
                return createResult(0);
            } catch (TimeoutException | CancellationException timeoutException) {
                Logger.error("PurchaseClientImpl", "Time out while launching purchasing flow: ; for productId: " + productId + "; try to reconnect");
                return notifyResult(createResult(1009));
            } catch (Exception exception) {
                Logger.logFailure("PurchaseClientImpl", "Exception while launching purchasing flow: ; for productId: " + productId + "; try to reconnect", exception);
                return notifyResult(createResult(1007));
            }
        }
    }

    /**
     * Errors found up front reach the listener on the caller's thread; a scheduled query answers
     * later through an executor post.
     */
    @Override
    public void queryProductDetailsAsync(final ProductDetailsParams params, final ProductDetailsResponseListener listener) {
        BillingResult result;
        if (!isReady()) {
            result = createResult(1007);
        } else {
            String productType = params.getProductType();
            final List<String> productIds = params.getProductIdList();
            // The subscription check comes before the empty-type check, so an unsupported
            // subscription query reports 1008 rather than 1003.
            if ("subscription".equals(productType) && !subscriptionsSupported) {
                Logger.error("PurchaseClientImpl", "Current client doesn't support subscriptions.");
                result = createResult(1008);
            } else if (TextUtils.isEmpty(productType)) {
                Logger.error("PurchaseClientImpl", "Please fix the input params. Product type can't be empty.");
                result = createResult(1003);
            } else if (productIds == null) {
                Logger.error("PurchaseClientImpl", "Please fix the input params. The list of Product IDs can't be empty.");
                result = createResult(1003);
            } else if (executor.executeAsync(new Callable<Void>() {
                @Override
                public Void call() {
                    final ProductDetails.ProductDetailsResult result = fetchProductDetails(productType, productIds);
                    executor.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProductDetailsResponse(result.getBillingResult(), result.getProductDetailsList());
                        }
                    });
                    return null;
                }
            }, 30000L, new Runnable() {
                @Override
                public void run() {
                    listener.onProductDetailsResponse(createResult(1009), null);
                }
            }) == null) {
                // Reached only when executeAsync returns null; because the state is connected
                // here, this normally reports 6.
                result = getConnectionStateResult();
            } else {
                return;
            }
        }
        listener.onProductDetailsResponse(result, null);
    }

    /**
     * This follows the same flow as queryProductDetailsAsync: errors found up front are reported
     * at once, otherwise queryOwnedPurchases runs on the executor and its result is posted back.
     */
    @Override
    public void queryPurchasesAsync(final String productType, final PurchasesResponseListener listener) {
        BillingResult result;
        if (!isReady()) {
            result = createResult(1007);
        } else if ("subscription".equals(productType) && !subscriptionsSupported) {
            Logger.error("PurchaseClientImpl", "Current client doesn't support subscriptions.");
            result = createResult(1008);
        } else if (!TextUtils.isEmpty(productType)) {
            if (executor.executeAsync(new Callable<Void>() {
                @Override
                public Void call() {
                    final Purchase.PurchasesResult purchasesResult = queryOwnedPurchases(productType);
                    executor.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPurchasesResponse(purchasesResult.getBillingResult(), purchasesResult.getPurchaseList());
                        }
                    });
                    return null;
                }
            }, 30000L, new Runnable() {
                @Override
                public void run() {
                    listener.onPurchasesResponse(createResult(1009), null);
                }
            }) == null) {
                result = getConnectionStateResult();
            } else {
                return;
            }
        } else {
            Logger.error("PurchaseClientImpl", "Please provide a valid Product type.");
            result = createResult(1003);
        }
        listener.onPurchasesResponse(result, null);
    }

    /**
     * A purchase qualifies if it has either a purchase token or a purchase ID; doConsume then
     * chooses the API version according to which one is present.
     */
    @Override
    public void consumeAsync(final ConsumeParams consumeParams, final ConsumeListener listener) {
        if (!isReady()) {
            listener.onConsumeResponse(createResult(1007), null);
        } else if (TextUtils.isEmpty(consumeParams.getPurchaseData().getPurchaseToken()) && TextUtils.isEmpty(consumeParams.getPurchaseData().getPurchaseId())) {
            Logger.error("PurchaseClientImpl", "Please fix the input params. purchaseData with purchaseToken can't be null.");
            listener.onConsumeResponse(createResult(1003), null);
        } else if (executor.executeAsync(new Callable<Void>() {
            @Override
            public Void call() {
                doConsume(consumeParams, listener);
                return null;
            }
        }, 30000L, new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(createResult(1009), null);
            }
        }) == null) {
            // Reached only when executeAsync returns null; the listener then gets the code for the
            // current connection state, with no purchase attached.
            listener.onConsumeResponse(getConnectionStateResult(), null);
        }
    }

    /**
     * Unlike the other requests, this needs neither isReady nor an open connection; ProxyActivity
     * receives connectionInfo and reports back through a new receiver that runs on the executor's
     * handler.
     */
    @Override
    public void launchUpdateOrInstallFlow(Activity activity, final ResultListener listener) {
        android.os.ResultReceiver resultReceiver = new ResultReceiver(handler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // The listener may be null; the result is then received and ignored.
                if (listener != null) {
                    listener.onResponse(createResult(resultCode));
                }
            }
        };
        Intent intent = new Intent(activity, ProxyActivity.class);
        intent.setAction("com.lanrania.sdk.ACTION_DOWNLOAD");
        intent.putExtra("result_receiver", resultReceiver);
        intent.putExtra("connection_info", connectionInfo);
        activity.startActivity(intent);
    }
}
