/*
 * Runs purchases through AppActivity.pay for the ONE store, the Galaxy Store and MyCard billing,
 * with their SDK classes working against StandInServer. startApp resets each store's product and
 * payment state before launchApp, and closeApp resets it again. oneStore installs the ONE store
 * app and binds its billing service, wraps the purchase listener to record errors, signs in, and
 * returns the billing client that login set up. The pay answer's status is 1 for a recorded
 * purchase, 0 for an error and -1 for a cancel. For Galaxy and ONE store, a test waits for the
 * product details before it pays.
 */
package io.lorrerel.common;

import static io.lorrerel.common.GoogleBillingTest.awaitPay;
import static io.lorrerel.common.GoogleBillingTest.login;
import static io.lorrerel.common.GoogleBillingTest.pay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;

import com.cocos.game.AppActivity;
import com.cocos.lib.JsbBridge;
import com.lanrania.extern.iap.GlobalInAppService;
import com.lanrania.extern.iap.PaymentActivity;
import com.lanrania.sdk.iap.ProxyActivity;
import com.lanrania.sdk.iap.Purchase;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.Base64;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import store.iap.remote.aidl.InAppService;
import testsupport.StandInTest;
import tw.com.mycard.paymentsdk.MyCardSDK;

/**
 * ONE store, Galaxy Store and MyCard purchases, each with its store chosen as the code reads the
 * store settings: the STORE resource is read once into LorreRelManager.store by setup, so a test sets
 * that field after setup; PAYMENT_STORE is read from LorreRelManager.context's resources at each use,
 * so the MyCard tests give that context resources answering "mycard".
 */
public class StoreBillingTest extends StandInTest {
    /**
     * Answers built from this request echo serveid 7 as serverId "7" and userid 42 as playerId
     * "42".
     */
    static final String PAY = "{\"commodityId\":\"gem_100\",\"serveid\":7,\"userid\":42,\"price\":\"1.99\"}";
    static final String ONE_STORE_APP = "com.skt.skaf.A000Z00040";
    ActivityController<AppActivity> controller;
    Activity activity;
    LorreRelManager sdk = LorreRelManager.getInstance();
    /** The errors the ONE store billing reported. */
    List<String> errors = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        // Both store stubs keep state across tests, so each test starts empty, sells gem_100 for
        // 1200, and leaves payment off.
        GlobalInAppService.reset();
        GlobalInAppService.addProduct("gem_100", "Gems", 1200);
        IapHelper.reset();
        IapHelper.addItem("gem_100", "Gems", 1200, "KRW");
        MyCardSDK.setPaid(false);
        // a product of the game's list that the Galaxy Store doesn't sell
        StandInServer.product("galaxy", "gem_200", "More gems", "2400", "KRW");
        // The key pair is new on every run and its private half is dropped, so no purchase
        // signature can verify against it.
        StandInServer.oneStorePublicKey = projectKey();
        controller = launchApp();
        activity = controller.get();
    }

    @After
    public void closeApp() {
        controller.destroy();
        GlobalInAppService.reset();
        IapHelper.reset();
        MyCardSDK.setPaid(false);
    }

    // ---- ONE store ----

    /**
     * The ONE store app with its billing service on the device, and the ONE store chosen; the server
     * hands out the project's ONE store key, so setupBilling sets the ONE store billing up at login.
     */
    OneStoreBillingClient oneStore() throws Exception {
        PackageInfo storeApp = new PackageInfo();
        storeApp.packageName = ONE_STORE_APP;
        storeApp.applicationInfo = new ApplicationInfo();
        storeApp.applicationInfo.packageName = ONE_STORE_APP;
        storeApp.applicationInfo.metaData = new Bundle();
        // The billing library looks for this metadata on the store app's package.
        storeApp.applicationInfo.metaData.putInt("iap:patchcode", 1);
        shadowOf(activity.getPackageManager()).installPackage(storeApp);
        ComponentName service = new ComponentName(ONE_STORE_APP, GlobalInAppService.class.getName());
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.lanrania.extern.iap.GlobalInAppService.ACTION"));
        // Binding to the store service then returns GlobalInAppService's binder in this same
        // process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service, new GlobalInAppService().onBind(null));
        // Set only after launchApp, because setup reads the store once and would overwrite an
        // earlier value.
        sdk.store = StoreName.ONE;
        // Drains the activity starts made so far, so that later reads of started activities see
        // only the purchase flow.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // past what the app started on its own, such as its permission request
        }
        CancellableBillingCallback<PurchaseInfo> app = sdk.purchaseListener;
        sdk.setPurchaseListener(new CancellableBillingCallback<PurchaseInfo>() {
            public void onSuccess(PurchaseInfo info) { app.onSuccess(info); }
            // Each error is recorded as its code and message, then forwarded to the app's own
            // listener so the pay answer still goes out.
            public void onError(LorreRelError e) { errors.add(e.getCode() + " " + e.getMessage()); app.onError(e); }
            public void onCancel() { app.onCancel(); }
        });
        login(activity);
        Field field = LorreRelManager.class.getDeclaredField("billingInterface");
        field.setAccessible(true);
        // A ClassCastException here would mean login set up some other billing client.
        return (OneStoreBillingClient) field.get(sdk);
    }

    /** The project's ONE store key: its private half signs nothing here. */
    static String projectKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
    }

    /** Runs the ONE store app's purchase screen that the purchase flow opened, through ProxyActivity. */
    void finishOneStorePurchaseScreen() {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent proxyIntent = shadowOf(activity).getNextStartedActivity();
        ProxyActivity proxy = Robolectric.buildActivity(ProxyActivity.class, proxyIntent).create().get();
        // The proxy launched the purchase through an intent sender, and the screen's result must
        // come back under that same request code.
        int requestCode = shadowOf(proxy).getLastIntentSenderRequest().requestCode;
        Intent screen = shadowOf((PendingIntent) proxyIntent.getParcelableExtra("purchaseIntent")).getSavedIntent();
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, screen).create().get();
        // PaymentActivity's result, paid or not, returns to the proxy as the store app's reply.
        shadowOf(proxy).callOnActivityResult(requestCode, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
    }

    /** What the ONE store app holds unconsumed, read from its billing service. */
    List<Purchase> owned() throws Exception {
        Bundle held = InAppService.Stub.asInterface(new GlobalInAppService().onBind(null))
                .getPurchases(7, activity.getPackageName(), "inapp", null, new Bundle());
        List<Purchase> purchases = new ArrayList<>();
        for (int i = 0; i < held.getStringArrayList("purchaseDetailList").size(); i++) {
            // purchaseDetailList and purchaseSignatureList run in parallel, and the same index
            // pairs a purchase with its signature.
            purchases.add(new Purchase(held.getStringArrayList("purchaseDetailList").get(i),
                    held.getStringArrayList("purchaseSignatureList").get(i), ""));
        }
        return purchases;
    }

    @Test
    public void oneStorePurchaseFailsTheSignatureCheckAndSucceedsBehindIt() throws Exception {
        OneStoreBillingClient billing = oneStore();
        waitFor(() -> !billing.getDetails().isEmpty());
        GlobalInAppService.setPaid(true);
        JsbBridge.sent.clear();
        AppActivity.pay(PAY);
        finishOneStorePurchaseScreen();
        // the purchase check stays in force: a purchase the project's key doesn't verify is refused
        assertEquals(0, awaitPay().getInt("status"));
        // The purchase was paid, but its signature fails against the project key, so the code is
        // 5000 and nothing is recorded.
        assertEquals(1, errors.size());
        assertTrue(errors.get(0), errors.get(0).startsWith("5000 The signature check failed"));
        assertTrue(StandInServer.purchases.isEmpty());
        List<Purchase> held = owned();
        // The refused purchase is still unconsumed in the store.
        assertEquals(1, held.size());

        // behind the check: the purchase goes on as a verified one would
        JsbBridge.sent.clear();
        Method doPurchase = OneStoreBillingClient.class.getDeclaredMethod("doPurchase", Purchase.class);
        doPurchase.setAccessible(true);
        // Calls the private step that runs after a passing signature check, with the purchase the
        // store holds.
        doPurchase.invoke(billing, held.get(0));
        JSONObject answer = awaitPay();
        assertEquals(answer.toString(), 1, answer.getInt("status"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals(held.get(0).getOrderId(), data.getString("orderId"));
        assertEquals("gem_100", data.getString("productId"));
        // The price and currency come from the store's product details, not from the "1.99" in the
        // request.
        assertEquals("1200", data.getString("price"));
        assertEquals("KRW", data.getString("currency"));
        assertEquals("7", data.getString("serverId"));
        assertEquals("42", data.getString("playerId"));
        assertEquals(1, StandInServer.purchases.size());
        assertEquals("one", StandInServer.purchases.get(0).store);
        // After it is recorded, the purchase is consumed and the store holds nothing.
        assertTrue(owned().isEmpty());
    }

    @Test
    public void unpaidOneStorePurchaseIsCancelled() throws Exception {
        OneStoreBillingClient billing = oneStore();
        waitFor(() -> !billing.getDetails().isEmpty());
        JsbBridge.sent.clear();
        AppActivity.pay(PAY);
        finishOneStorePurchaseScreen();
        // PaymentActivity returns unpaid because setPaid was never called, so the answer is a
        // cancel.
        assertEquals(-1, awaitPay().getInt("status"));
    }

    @Test
    public void oneStoreNotLoggedInIsNotReadyAndAsksForItsLogin() throws Exception {
        GlobalInAppService.setLoggedIn(false);
        oneStore();
        assertEquals(0, pay(PAY).getInt("status"));
        // With the store app logged out, billing isn't ready, and pay fails with 5005 and the
        // storeNotReady text.
        assertEquals("[5005 " + activity.getString(StringKeys.storeNotReady) + "]", errors.toString());
        // the failed connection is handled 300 ms later: the store's login is offered
        String askLogin = activity.getString(StringKeys.LOGIN_CONFIRM_MESSAGE);
        waitFor(() -> {
            // Each poll moves the main looper on by 300 ms, so the delayed handling of the failed
            // connection gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && askLogin.equals(shadowOf(dialog).getMessage().toString());
        });
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // logged in to the store, the next request connects: the product list comes
        JsbBridge.sent.clear();
        AppActivity.getAllItem();
        waitFor(() -> !JsbBridge.sent.isEmpty());
        // The message is "getAllItem " followed by the JSON list, so substring(11) skips those
        // eleven characters.
        assertEquals("getAllItem", JsbBridge.sent.get(0).split(" ")[0]);
        assertEquals("gem_100", new JSONArray(JsbBridge.sent.get(0).substring(11)).getJSONObject(0).getString("productId"));
    }

    // ---- Galaxy Store ----

    @Test
    public void galaxyPaidPurchaseIsRecordedConsumedAndReported() throws Exception {
        sdk.store = StoreName.GALAXY;
        login(activity);
        waitFor(() -> !sdk.getPurchaseDetailList().isEmpty());
        IapHelper.setPaid(true);
        JSONObject answer = pay(PAY);
        assertEquals(answer.toString(), 1, answer.getInt("status"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals("gem_100", data.getString("productId"));
        // The Galaxy Store reports the price as a double, "1200.0", where the ONE store reports
        // "1200".
        assertEquals("1200.0", data.getString("price"));
        assertEquals("KRW", data.getString("currency"));
        assertEquals("7", data.getString("serverId"));
        assertEquals(1, StandInServer.purchases.size());
        assertEquals("galaxy", StandInServer.purchases.get(0).store);
        // The receipt sent to the server is the store's JSON, and its mPaymentId is the orderId
        // the game receives.
        assertEquals(data.getString("orderId"), new JSONObject(StandInServer.purchases.get(0).receipt).getString("mPaymentId"));
        // consumed: the store holds nothing to finish on resume
        List<Object> owned = new ArrayList<>();
        IapHelper.getInstance(activity).getOwnedList("item", (error, list) -> owned.add(list));
        waitFor(() -> !owned.isEmpty());
        // A single callback with an empty list shows that the purchase was consumed.
        assertEquals("[[]]", owned.toString());
    }

    @Test
    public void galaxyUnpaidPurchaseIsCancelledAndAnUnsoldProductFails() throws Exception {
        sdk.store = StoreName.GALAXY;
        login(activity);
        waitFor(() -> !sdk.getPurchaseDetailList().isEmpty());
        // Payment is still off, so the first purchase is cancelled.
        assertEquals(-1, pay(PAY).getInt("status"));
        IapHelper.setPaid(true);
        // Payment is now on, but gem_200 isn't sold by the store, so the purchase fails and
        // nothing is recorded.
        assertEquals(0, pay(PAY.replace("gem_100", "gem_200")).getInt("status"));
        assertTrue(StandInServer.purchases.isEmpty());
    }

    // ---- MyCard ----

    /** The MyCard payment chosen: LorreRelManager reads PAYMENT_STORE from its context's resources at each use. */
    void chooseMycard() {
        // Wraps the context that setup stored, so this must run after launchApp and before login
        // sets billing up.
        Context app = sdk.context;
        Resources base = app.getResources();
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                // Only PAYMENT_STORE is overridden; every other string comes from the real
                // resources.
                return id == StringKeys.PAYMENT_STORE ? "mycard" : super.getString(id);
            }
        };
        sdk.context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void mycardPaidPurchaseIsRecordedAndReported() throws Exception {
        chooseMycard();
        login(activity);
        MyCardSDK.setPaid(true);
        JSONObject answer = pay(PAY);
        assertEquals(answer.toString(), 1, answer.getInt("status"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals("gem_100", data.getString("productId"));
        assertEquals("42", data.getString("playerId"));
        JSONObject result = new JSONObject(data.getString("originalJSONData"));
        // The MyCard trade number inside originalJSONData serves as the orderId, and the server
        // stores it as the purchase's orderKey.
        assertEquals(result.getString("mycardTradeNo"), data.getString("orderId"));
        // paid with the auth code the server's purchase check issued
        assertTrue(result.getString("authCode").startsWith("MC-AUTH-"));
        assertEquals(1, StandInServer.purchases.size());
        assertEquals(result.getString("mycardTradeNo"), StandInServer.purchases.get(0).orderKey);
    }

    @Test
    public void mycardUnpaidPurchaseIsCancelledAndASecondOneWhileItRunsIsIgnored() throws Exception {
        chooseMycard();
        login(activity);
        JsbBridge.sent.clear();
        AppActivity.pay(PAY);
        // The second pay arrives while the first is still running.
        AppActivity.pay(PAY);
        assertEquals(-1, awaitPay().getInt("status"));
        // Only one purchase check reached the server, so the second call never started a purchase.
        assertEquals(1, StandInServer.operations.stream().filter("CheckPurchase"::equals).count());
    }
}
