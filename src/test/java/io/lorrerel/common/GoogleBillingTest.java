/*
 * Tests Google Play purchases, the product list and voided purchases end to end. Each test starts
 * with a reset store holding gem_100 and a launched activity. The login helpers do a guest sign-in
 * and then wait for the store's product list. pay and awaitPay read the script's reply from
 * JsbBridge.sent. Results are checked against StandInServer's records, against what the store
 * still holds unconsumed (owned) and against the Firebase and Adjust event lists.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.cocos.game.AppActivity;
import com.cocos.lib.JsbBridge;
import com.adjust.sdk.Adjust;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.google.helper.BillingHelper;
import server.StandInServer;
import testsupport.StandInTest;

/** Google Play purchases, the product list and voided purchases, from AppActivity's pay/getAllItem through LorreRelManager. */
public class GoogleBillingTest extends StandInTest {
    /**
     * The script's pay request; the tests expect serveid and userid to come back as the strings
     * "7" and "42" in serverId and playerId.
     */
    static final String PAY = "{\"commodityId\":\"gem_100\",\"serveid\":7,\"userid\":42,\"price\":\"1.99\",\"etc\":\"e1\"}";
    ActivityController<AppActivity> controller;
    Activity activity;
    LorreRelManager sdk = LorreRelManager.getInstance();

    @Before
    public void startApp() {
        // Resetting first keeps products and the paid flag from an earlier test out of this one;
        // closeApp resets again afterwards.
        BillingClient.reset();
        BillingClient.addProduct("gem_100", "Gems", "100 gems", 1990000, "USD");
        controller = launchApp();
        activity = controller.get();
    }

    @After
    public void closeApp() {
        controller.destroy();
        BillingClient.reset();
    }

    /** Starts a guest login as the login dialog does; its member id, or "error CODE", goes to result[0]. */
    static void guest(Activity activity, String[] result) {
        // The callback writes into the caller's one-element array, which waitFor then polls.
        LorreRelManager.getInstance().doGuest(activity, "guest", new ResultCallback<String>() {
            public void onSuccess(String id) { result[0] = id; }
            public void onError(LorreRelError e) { result[0] = "error " + e.getCode(); }
        });
    }

    /** Guest login, which sets billing up; returns the member id. */
    static String login(Activity activity) {
        String[] memberId = {null};
        guest(activity, memberId);
        waitFor(() -> memberId[0] != null);
        // The member id is the failure message, so a failed login shows its error code.
        assertFalse(memberId[0], memberId[0].startsWith("error"));
        awaitSignInEnd();
        return memberId[0];
    }

    /** Logs in and waits until the store has listed the products. */
    String login() {
        String memberId = login(activity);
        // The product list fills in asynchronously after sign-in; a purchase made before then is
        // refused.
        waitFor(() -> sdk.getPurchaseDetailList() != null && !sdk.getPurchaseDetailList().isEmpty());
        return memberId;
    }

    /** The script's pay call; returns the "pay" message it gets back. */
    static JSONObject pay(String json) throws Exception {
        // Clearing first makes the next message the reply to this call.
        JsbBridge.sent.clear();
        AppActivity.pay(json);
        return awaitPay();
    }

    /** The one "pay" message the script gets next. */
    static JSONObject awaitPay() throws Exception {
        waitFor(() -> !JsbBridge.sent.isEmpty());
        // Exactly one message is expected; a second message in the same wait fails the test.
        assertEquals(1, JsbBridge.sent.size());
        String sent = JsbBridge.sent.remove(0);
        assertTrue(sent, sent.startsWith("pay "));
        // Drops the four-character "pay " prefix and parses the rest as the reply.
        return new JSONObject(sent.substring(4));
    }

    @Test
    public void paidPurchaseIsCheckedRecordedConsumedAndReported() throws Exception {
        String memberId = login();
        // Without setPaid(true) the store leaves the purchase unpaid, which the next test shows as
        // status -1.
        BillingClient.setPaid(true);
        JSONObject answer = pay(PAY);
        assertEquals(answer.toString(), 1, answer.getInt("status"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals("gem_100", data.getString("productId"));
        assertEquals("1.99", data.getString("price"));
        assertEquals("USD", data.getString("currency"));
        assertEquals("Gems", data.getString("productName"));
        assertEquals("7", data.getString("serverId"));
        assertEquals("42", data.getString("playerId"));
        assertEquals("e1", data.getString("etc"));
        // originalJSONData is the store receipt; its orderId must match both the reply and the
        // server's orderKey.
        JSONObject receipt = new JSONObject(data.getString("originalJSONData"));
        assertEquals(receipt.getString("orderId"), data.getString("orderId"));
        assertEquals(1, StandInServer.purchases.size());
        StandInServer.Purchase recorded = StandInServer.purchases.get(0);
        assertEquals(memberId, recorded.memberId);
        assertEquals(receipt.getString("orderId"), recorded.orderKey);
        assertEquals("USD", recorded.currency);
        // The server check must come before the purchase is recorded.
        assertTrue(StandInServer.operations.indexOf("CheckPurchase") < StandInServer.operations.indexOf("createPurchase"));
        // An empty list means the purchase was consumed after it was recorded, so it can be bought
        // again.
        assertTrue(owned().isEmpty());
        // The Adjust event carries the price and currency.
        assertTrue(Adjust.events.contains("awkev8 1.99 USD"));
        assertTrue(FirebaseAnalytics.events.get(FirebaseAnalytics.events.size() - 1).startsWith("earn_virtual_currency"));
    }

    @Test
    public void unpaidPurchaseIsCancelledAndTheNextOneCanRun() throws Exception {
        login();
        // The default unpaid store gives status -1 and nothing recorded; the second pay succeeding
        // shows the first one left no purchase in progress.
        assertEquals(-1, pay(PAY).getInt("status"));
        assertTrue(StandInServer.purchases.isEmpty());
        BillingClient.setPaid(true);
        assertEquals(1, pay(PAY).getInt("status"));
    }

    @Test
    public void purchaseTheServerRefusesFails() throws Exception {
        login();
        BillingClient.setPaid(true);
        // With no Google products on the server, the check refuses the purchase: status 0, nothing
        // recorded and nothing left owned.
        StandInServer.products.get("google").clear();
        assertEquals(0, pay(PAY).getInt("status"));
        assertTrue(StandInServer.purchases.isEmpty());
        assertTrue(owned().isEmpty());
    }

    @Test
    public void purchaseFoundOwnedOnResumeIsRecordedAndConsumed() throws Exception {
        login();
        // a purchase the store holds from a run that ended before it was recorded
        BillingClient.setPaid(true);
        // A separate helper with no listener buys straight from the store, so nothing is checked,
        // recorded or consumed and the purchase stays owned.
        BillingHelper earlier = new BillingHelper(activity, "", NO_EVENTS);
        earlier.queryProductDetailsAsync(Collections.singletonList("gem_100"), "inapp", (result, details) -> earlier.initiatePurchaseFlow(
                BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details.get(0)).build())).build()));
        waitFor(() -> owned().size() == 1);
        String orderId = owned().get(0).getOrderId();
        // a fresh run: no pay() has set the script's price yet
        Field price = AppActivity.class.getDeclaredField("price");
        price.setAccessible(true);
        // Clearing the static price shows the resume path reports even when price is null.
        price.set(null, null);
        JsbBridge.sent.clear();
        // The resume makes the app look at owned purchases; this one is then recorded, consumed
        // and sent to the script as a pay reply.
        controller.pause().resume();
        JSONObject answer = awaitPay();
        assertEquals(1, answer.getInt("status"));
        assertEquals(orderId, answer.getJSONObject("data").getString("orderId"));
        assertEquals(orderId, StandInServer.purchases.get(0).orderKey);
        assertTrue(owned().isEmpty());
    }

    @Test
    public void voidedPurchasesAreShownAtLoginAndBoughtAgainWithTheirId() throws Exception {
        String memberId = login();
        StandInServer.voidPurchase(memberId, "gem_100");
        // the next sign-in of this member answers 408 and opens the dialog of voided purchases
        String[] again = {null};
        guest(activity, again);
        // The guest sign-in answers with the dialog instead of calling back, so the test waits for
        // it to show.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VoidDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        BillingClient.setPaid(true);
        // Clicking the entry labelled with its price and currency buys it again; the store is set
        // to paid first so the purchase completes.
        viewWithText(dialog.getWindow().getDecorView(), "1.99 USD").performClick();
        // once every voided purchase is bought again, the sign-in is retried and succeeds
        waitFor(() -> again[0] != null);
        assertEquals(memberId, again[0]);
        awaitSignInEnd();
        assertFalse(dialog.isShowing());
        // bought again with its voided id: the server's voided entry is replaced by the purchase
        assertTrue(StandInServer.voided.isEmpty());
        assertEquals(1, StandInServer.purchases.size());
        assertEquals("gem_100", StandInServer.purchases.get(0).productId);
        // A non-null voidedAt shows that the new purchase took over the voided entry.
        assertNotNull(StandInServer.purchases.get(0).voidedAt);
        assertTrue(owned().isEmpty());
        // the purchase goes to the dialog, not to the script's pay listener
        assertTrue(JsbBridge.sent.toString(), JsbBridge.sent.stream().noneMatch(m -> m.startsWith("pay ")));
    }

    @Test
    public void harmlessMistakesAreRefused() throws Exception {
        List<String> heard = new ArrayList<>();
        // Each outcome is kept as a string, in order, so one comparison checks both sequence and
        // codes.
        sdk.setPurchaseListener(new CancellableBillingCallback<PurchaseInfo>() {
            public void onSuccess(PurchaseInfo info) { heard.add("success " + info.toJsonString()); }
            public void onError(LorreRelError e) { heard.add("error " + e.getCode()); }
            public void onCancel() { heard.add("cancel"); }
        });
        sdk.purchase("gem_100", "", "7", "42", "");
        // This is checked right after the call, so the refusal before login is reported at once.
        assertEquals("[error 4]", heard.toString());
        login();
        sdk.purchase("gem_999", "", "7", "42", "");
        // An unknown product after login is likewise refused at once, with its own code.
        assertEquals("[error 4, error 5002]", heard.toString());
        // a second purchase while the first runs is ignored
        BillingClient.setPaid(true);
        sdk.purchase("gem_100", "", "7", "42", "");
        sdk.purchase("gem_100", "", "7", "42", "");
        // Only three outcomes and one server purchase show that the second call got no callback
        // and bought nothing.
        waitFor(() -> heard.size() == 3);
        assertTrue(heard.get(2), heard.get(2).startsWith("success "));
        assertEquals(1, StandInServer.purchases.size());
    }

    /**
     * A listener that ignores every event, for helpers used only to buy or query directly.
     */
    static final BillingHelper.BillingUpdatesListener NO_EVENTS = new BillingHelper.BillingUpdatesListener() {
        public void onBillingClientSetupFinished() { }
        public void onPurchasesUpdated(List<Purchase> purchases) { }
        public void onBillingError(BillingResult billingResult) { }
        public void onConsumeFinished(Purchase purchase, BillingResult billingResult) { }
    };

    /** What the store holds unconsumed. */
    List<Purchase> owned() {
        List<List<Purchase>> got = new ArrayList<>();
        // A fresh helper asks the store for unconsumed purchases; the first answer is returned.
        new BillingHelper(activity, "", NO_EVENTS).queryPurchasesAsync((result, purchases) -> got.add(purchases));
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void productListReachesTheScript() throws Exception {
        AppActivity.getAllItem();
        // Before login there is no product list, and no reply is sent.
        assertTrue(JsbBridge.sent.isEmpty());
        login();
        JsbBridge.sent.clear();
        AppActivity.getAllItem();
        waitFor(() -> !JsbBridge.sent.isEmpty());
        String sent = JsbBridge.sent.get(0);
        assertTrue(sent, sent.startsWith("getAllItem "));
        // Drops the eleven-character "getAllItem " prefix; the rest is a JSON array with one entry
        // per listed product.
        JSONArray items = new JSONArray(sent.substring(11));
        assertEquals(1, items.length());
        JSONObject item = items.getJSONObject(0);
        assertEquals("gem_100", item.getString("productId"));
        assertEquals("inapp", item.getString("type"));
        // The display price is built from the 1990000 micros set up in startApp; the micros field
        // comes back as the text of a double, "1990000.0".
        assertEquals("$1.99", item.getString("price"));
        assertEquals("1990000.0", item.getString("price_amount_micros"));
        assertEquals("USD", item.getString("price_currency_code"));
        assertEquals("Gems", item.getString("title"));
        assertEquals("100 gems", item.getString("description"));
    }
}
