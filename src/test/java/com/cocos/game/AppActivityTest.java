/*
 * Tests each bridge method of AppActivity from the script's side. script runs the call on a fresh
 * thread, rethrows anything it threw, then drains the main looper; the helpers read results from
 * the texts sent back to the script, lines logged under the js tag, StandInServer's records or the
 * static test hooks of the SDK classes. Setup resets those hooks and AppActivity's static ad
 * fields before each launch, because statics outlive one activity. tap plays the user by finding a
 * showing dialog's view by its text and clicking its nearest clickable ancestor, and login chains
 * those taps through the whole Google sign-in.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adjust.sdk.Adjust;
import com.android.billingclient.api.BillingClient;
import com.cocos.lib.JsbBridge;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.login.ChannelType;
import app.login.SocialLoginManager;
import io.lorrerel.common.Callback2;
import io.lorrerel.common.ChatMessage;
import io.lorrerel.common.ChatSocketManager;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.StringKeys;
import io.socket.emitter.Emitter;
import server.StandInServer;
import testsupport.StandInTest;

/**
 * The bridge jobs as the game's script calls them: on its own thread, reading what comes back to
 * the script (JsbBridge.sent), to the server stand-in, or to the outside SDKs' stand-ins.
 */
public class AppActivityTest extends StandInTest {
    private ActivityController<AppActivity> app;

    @Before
    public void startApp() {
        // Ad loads succeed and rewards arrive by default; a test that changes either turns it back
        // itself.
        RewardedAd.setFailLoads(false);
        RewardedAd.setCloseBeforeReward(false);
        BillingClient.reset();
        BillingClient.addProduct("gem_100", "Gems", "100 gems", 1990000, "USD");
        GoogleSignIn.setTestAccount("g-1", "player@example.com", "Player");
        FirebaseAnalytics.events.clear();
        Adjust.events.clear();
        // AppActivity keeps the ad and its loading flag in static fields, so they are cleared
        // before each launch to keep a loaded ad from carrying over between tests.
        AppActivity.rewardedAd = null;
        AppActivity.rewardedAdloading = false;
        app = launchApp();
    }

    @After
    public void stopApp() {
        BillingClient.reset();
        GoogleSignIn.setTestAccount(null, null, null);
        // Some tests destroy or replace the activity themselves, so only a live one is torn down
        // here.
        if (app != null && !app.get().isDestroyed()) {
            app.pause().stop().destroy();
        }
    }

    /**
     * Like Runnable but allowed to throw, so bridge calls with checked exceptions fit in a lambda.
     */
    interface Call {
        void run() throws Exception;
    }

    /** The script's call, made on the game thread as the engine makes it; then the main looper runs. */
    static void script(Call call) {
        // An array so the lambda can hand the throwable back to the calling thread.
        Throwable[] thrown = new Throwable[1];
        Thread game = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        game.start();
        try {
            // join makes the call synchronous for the test and ensures the write to thrown[0] is
            // visible afterwards.
            game.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (thrown[0] != null) {
            // Rethrown on the test thread, since an exception on the game thread would otherwise
            // be lost.
            throw new AssertionError(thrown[0]);
        }
        // Runs the main-thread work the call posted, such as showing a dialog, before the test
        // looks at it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A private bridge method, reached by reflection as JNI's reflection reaches it. */
    static void scriptPrivate(String name, Object... args) {
        script(() -> {
            // Every declared method with this name is invoked with the same arguments; the null
            // receiver works only because the bridge methods are static.
            for (Method m : AppActivity.class.getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    m.setAccessible(true);
                    m.invoke(null, args);
                }
            }
        });
    }

    /** The texts sent to the script under this name, in order. */
    static String[] sent(String name) {
        // Each sent entry is the name, a space and the text; cutting off the name and space turns
        // "showLoading {"status":1}" into {"status":1}.
        return JsbBridge.sent.stream().filter(s -> s.startsWith(name + " ")).map(s -> s.substring(name.length() + 1))
                .toArray(String[]::new);
    }

    /** Whether AppActivity logged this line, as it does for results that reach no script message. */
    static boolean logged(String message) {
        // Compares whole messages, so a logged line with extra text does not match.
        return ShadowLog.getLogsForTag("js").stream().anyMatch(l -> l.msg.equals(message));
    }

    /** The user's tap on a showing dialog's button with this text; false while there is none. */
    static boolean tap(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Searches the whole view tree of each showing dialog's window; dialogs shown earlier
            // and since closed are skipped.
            View v = d.isShowing() ? viewWithText(d.getWindow().getDecorView(), text) : null;
            if (v != null) {
                // The text often sits on a label inside a clickable container, so the click goes
                // to the nearest clickable ancestor.
                while (!v.isClickable()) {
                    v = (View) v.getParent();
                }
                click(v);
                return true;
            }
        }
        return false;
    }

    /**
     * The user signs in from the login layer with Google (agreeing to the terms on first use) and
     * closes the notice shown after it; returns onLoginResp.
     */
    JSONObject login() throws Exception {
        return login(() -> script(AppActivity::showLoginLayer));
    }

    JSONObject login(Runnable open) throws Exception {
        // Counts the replies already sent, so the reply read at the end belongs to this login even
        // after earlier ones.
        int before = sent("onLoginResp").length;
        open.run();
        Dialog layer = ShadowDialog.getLatestDialog();
        assertTrue(tap("Sign in with Google"));
        // Each pass agrees and confirms if the agreement dialog has appeared, then tries the
        // sign-in screen; later logins show no agreement, so only the sign-in part acts.
        waitFor(() -> {
            if (tap("Agree to all")) {
                assertTrue(tap("OK"));
            }
            return signInScreen(app.get());
        });
        // The notice shown after sign-in is closed before checking that the login layer is gone.
        waitFor(() -> tap("Close"));
        assertFalse(layer.isShowing());
        awaitSignInEnd();
        return new JSONObject(sent("onLoginResp")[before]);
    }

    /** The app closed and started again. */
    void restart() {
        app.pause().stop().destroy();
        app = launchApp();
    }

    @Test
    public void startAsTaskRootSetsUpTheSdkAdsAndPermission() {
        assertTrue(LorreRelManager.getInstance().isInitialized());
        assertSame(app.get(), AppActivity.mActive);
        assertNotNull(AppActivity.rewardedAd);
        // The permission request is the next activity started for result, and its extra lists the
        // permissions, which must include notifications.
        assertTrue(Arrays.asList(shadowOf(app.get()).getNextStartedActivityForResult().intent
                .getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)).contains(Manifest.permission.POST_NOTIFICATIONS));
        // The start event reaches the server in the background, so the test waits for it.
        waitFor(() -> StandInServer.neloEvents.toString().contains("app start"));
    }

    @Test
    public void startAsOtherInstanceReturnsEarly() {
        // A second instance that is not the task root leaves mActive on the first activity and the
        // SDK set up as before.
        ActivityController<AppActivity> other = Robolectric.buildActivity(AppActivity.class);
        shadowOf(other.get()).setIsTaskRoot(false);
        other.create();
        assertSame(app.get(), AppActivity.mActive);
        assertTrue(LorreRelManager.getInstance().isInitialized());
    }

    @Test
    public void lifecycleConnectsTheChatSocketWhileStartedAndTearsDown() throws Exception {
        String memberId = login().getString("memberid");
        waitFor(AppActivityTest::socketConnected);
        List<ChatMessage> messages = new ArrayList<>();
        ChatSocketManager.getInstance().setChatMessageListener(messages::add);
        // Calls the socket's own message listeners directly, as an incoming server message would;
        // one call must give exactly one ChatMessage.
        for (Emitter.Listener listener : socket().listeners("message")) {
            listener.call(new JSONObject("{\"message\":{}}"));
        }
        assertEquals(1, messages.size());
        // Stop disconnects and start reconnects; two connects and two disconnects for the member
        // mean one per start and one per stop.
        app.pause().stop();
        waitFor(() -> StandInServer.socketEvents.contains("disconnect:" + memberId) && !socketConnected());
        app.restart().resume();
        waitFor(() -> Collections.frequency(StandInServer.socketEvents, "connect:" + memberId) == 2 && socketConnected());
        app.pause().stop();
        waitFor(() -> Collections.frequency(StandInServer.socketEvents, "disconnect:" + memberId) == 2);
        assertNotNull(LorreRelManager.getInstance().getPurchaseDetailList());
        // Destroying the activity clears the purchase list, which stayed set through stop.
        app.destroy();
        assertNull(LorreRelManager.getInstance().getPurchaseDetailList());
    }

    /** The socket's own view, which ChatSocketManager's connect and disconnect go by. */
    static boolean socketConnected() {
        return socket() != null && socket().connected();
    }

    static io.socket.client.Socket socket() {
        try {
            // Reads the private socket field by reflection; renaming that field makes these tests
            // fail with an AssertionError.
            java.lang.reflect.Field socket = ChatSocketManager.class.getDeclaredField("socket");
            socket.setAccessible(true);
            return (io.socket.client.Socket) socket.get(ChatSocketManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showLoginLayerSignsInWithGoogleAndRepliesOnLoginResp() throws Exception {
        script(AppActivity::showLoginLayer);
        // Pressing back on the first layer sends showLoading with status -1; login then opens a
        // layer of its own.
        ShadowDialog.getLatestDialog().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("{\"status\":-1}", sent("showLoading")[0]);
        JSONObject user = login();
        String memberId = user.getString("memberid");
        assertEquals("g-1", user.getString("userid"));
        assertEquals("player@example.com", user.getString("email"));
        // The token the script got is one the server maps to the same member.
        assertEquals(memberId, StandInServer.tokens.get(user.getString("token")));
        assertEquals(1, StandInServer.members.size());
        assertEquals(1, StandInServer.links.size());
        StandInServer.Link link = StandInServer.links.get(0);
        assertEquals(Arrays.asList("google", "g-1", memberId), Arrays.asList(link.provider, link.userId, link.memberId));
        assertEquals("true", StandInServer.members.get(memberId).info.get("agree_termsofuse"));
        // The app status is checked again after signInV2, so its last run comes after the sign-in.
        assertTrue(StandInServer.operations.lastIndexOf("AppStatus") > StandInServer.operations.indexOf("signInV2"));
        assertEquals(ChannelType.GOOGLE, SocialLoginManager.getInstance().getLastLoginType());
    }

    @Test
    public void doLoginShowsTheLayerToNewUsersAndSignsInReturningOnesAtTheNextStart() throws Exception {
        String memberId = login(() -> scriptPrivate("doLogin")).getString("memberid");
        restart();
        // no test account: a sign-in screen would cancel, an agreement dialog would wait for ever
        GoogleSignIn.setTestAccount(null, null, null);
        JsbBridge.sent.clear();
        scriptPrivate("doLogin");
        // The returning user is signed in without the layer; only the notice shows, and closing it
        // ends the login.
        waitFor(() -> tap("Close"));
        awaitSignInEnd();
        assertEquals(memberId, new JSONObject(sent("onLoginResp")[0]).getString("memberid"));
        assertEquals(1, StandInServer.members.size());
        // Loading is shown while that sign-in runs and hidden once it ends.
        assertEquals(Arrays.asList("{\"status\":1}", "{\"status\":-1}"), Arrays.asList(sent("showLoading")));

        StandInServer.appStatus = "update";
        JsbBridge.sent.clear();
        scriptPrivate("doLogin");
        // With an update pending, the notice offers Later; choosing it lets the login finish and
        // hide loading.
        waitFor(() -> tap("Later"));
        awaitSignInEnd();
        assertEquals("{\"status\":-1}", sent("showLoading")[1]);
    }

    @Test
    public void exitLoginAndLogoutSignOutOnce() throws Exception {
        String token = login().getString("token");
        // exitLogin signs out on the server, in Google and in the SDK, and answers the script
        // once.
        script(AppActivity::exitLogin);
        waitFor(() -> sent("exitLogin").length > 0);
        assertFalse(StandInServer.tokens.containsKey(token));
        assertNull(GoogleSignIn.getLastSignedInAccount(app.get()));
        assertFalse(LorreRelManager.getInstance().isLoggedIn());
        restart();
        // The cleared login type is still cleared after a restart.
        assertEquals(ChannelType.NONE, SocialLoginManager.getInstance().getLastLoginType());
        // logged out already: the member error, and no second sign-out
        script(AppActivity::logout);
        waitFor(() -> logged("logout Failure " + app.get().getString(StringKeys.MEMBER_EMPTY_ERROR)));
        // Still one signOut in all: the failed logout never reached the server.
        assertEquals(1, Collections.frequency(StandInServer.operations, "signOut"));

        String second = login().getString("token");
        script(AppActivity::logout);
        waitFor(() -> logged("logout success"));
        assertFalse(StandInServer.tokens.containsKey(second));
        // logout answers only through the log, so exitLogin's reply count stays at one.
        assertEquals(1, sent("exitLogin").length);
    }

    @Test
    public void logoffAndDeleteMemberWithdrawTheMember() throws Exception {
        JSONObject user = login();
        String memberId = user.getString("memberid");
        script(AppActivity::logoff);
        waitFor(() -> sent("logoff").length > 0);
        // DeleteMember must come after the last getNcpSignature call, not merely after the first.
        assertTrue(StandInServer.operations.indexOf("DeleteMember") > StandInServer.operations.lastIndexOf("getNcpSignature"));
        // The member's sens entry goes away in the background, so it is waited for.
        waitFor(() -> !StandInServer.sens.containsKey(memberId));
        assertNotNull(StandInServer.members.get(memberId).withdrewAt);
        assertFalse(StandInServer.tokens.containsKey(user.getString("token")));
        assertFalse(LorreRelManager.getInstance().isLoggedIn());
        assertNull(GoogleSignIn.getLastSignedInAccount(app.get()));
        assertEquals(ChannelType.NONE, SocialLoginManager.getInstance().getLastLoginType());

        // A different Google account, so the second login makes a new member for deleteMember to
        // withdraw.
        GoogleSignIn.setTestAccount("g-2", "other@example.com", "Other");
        String second = login().getString("memberid");
        script(AppActivity::deleteMember);
        waitFor(() -> logged("deleteMember success"));
        assertNotNull(StandInServer.members.get(second).withdrewAt);
        // deleteMember answers only through the log, so logoff's reply count stays at one.
        assertEquals(1, sent("logoff").length);
    }

    @Test
    public void deleteLinkingAndCreateLinkingUnlinkAndLinkGoogle() throws Exception {
        login();
        script(AppActivity::deleteLinking);
        // The unlink ends with Google signed out, which is what the wait polls for.
        waitFor(() -> GoogleSignIn.getLastSignedInAccount(app.get()) == null);
        assertTrue(StandInServer.links.isEmpty());
        script(AppActivity::createLinking);
        // createLinking opens the sign-in screen again, and the link is made once it returns.
        waitFor(() -> signInScreen(app.get()));
        waitFor(() -> logged("createLinking success"));
        assertEquals("g-1", StandInServer.links.get(0).userId);
    }

    @Test
    public void payRepliesNothingForMalformedJson() throws Exception {
        login();
        // A cut-off object and one without commodityId; neither brings a pay reply nor a
        // CheckPurchase call.
        script(() -> AppActivity.pay("{\"commodityId\":\"gem_100\""));
        script(() -> AppActivity.pay("{\"serveid\":1}"));
        assertEquals(0, sent("pay").length);
        assertTrue(StandInServer.operations.stream().noneMatch("CheckPurchase"::equals));
    }

    @Test
    public void webPagesOpenTheServersUrlsOneAtATime() {
        awaitProjectInfo(); // the CS page's address has the project's NCP id
        String base = app.get().getString(StringKeys.API_URL) + "/page/";
        String query = "?projectid=lorrerel-game";
        String[] pages = {"terms" + query, "refund" + query, "privacy" + query, "ncp-lorrerel-game/cs/question" + query + "&store=google"};
        // calls[i] opens pages[i]; the two arrays are paired by index.
        Call[] calls = {AppActivity::showTerms, AppActivity::showRefund, AppActivity::showPrivacy, AppActivity::showCSWebView};
        for (int i = 0; i < pages.length; i++) {
            script(calls[i]);
            String page = base + pages[i];
            boolean cs = i == 3; // the CS page's address goes on with the member's token
            // Waits until a showing dialog's web view has loaded the expected address; for the CS
            // page only the start is fixed, as the member's token follows.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && (cs ? webUrl(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith(page)
                    : webUrl(ShadowDialog.getLatestDialog().getWindow().getDecorView()).equals(page)));
            if (i == 0) {
                // a second page while one is open is dropped
                Dialog open = ShadowDialog.getLatestDialog();
                // Opening another page while one is showing leaves the same dialog on top.
                script(AppActivity::showCSWebView);
                assertSame(open, ShadowDialog.getLatestDialog());
            }
            // Each page is closed before the next so the next call can open its own dialog.
            assertTrue(tap("Close"));
        }
    }

    static String webUrl(View v) {
        if (v instanceof WebView) {
            // String.valueOf turns a web view that has loaded nothing into "null", which matches
            // no page.
            return String.valueOf(shadowOf((WebView) v).getLastLoadedUrl());
        }
        String url = "";
        // Joins the addresses of every web view under v, depth first; with a single web view on
        // screen the result is just its address.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            url += webUrl(((ViewGroup) v).getChildAt(i));
        }
        return url;
    }

    @Test
    public void setPushSendsTheSettingToTheServerTopicsAndSens() throws Exception {
        // before login there is no push token: the setting is only kept
        script(() -> AppActivity.setPush(false));
        // Before login, turning push off only clears the flags kept in the SDK's member.
        assertFalse(sdkMember().isAgreePush() || sdkMember().isAgreeNight() || sdkMember().isAgree());
        assertTrue(logged("set push onSuccess  status false"));
        // Without a push token no setMember goes to the server.
        assertEquals(0, Collections.frequency(StandInServer.operations, "setMember"));

        String memberId = login().getString("memberid");
        StandInServer.Member member = StandInServer.members.get(memberId);
        // After login push is on at the server and in the sens record, so the later waits start
        // from a known state.
        waitFor(() -> StandInServer.sens.containsKey(memberId) && member.push);
        script(() -> AppActivity.setPush(false));
        // Turning push off also clears night push and drops every topic subscription.
        waitFor(() -> !StandInServer.sens.get(memberId).get("isNotificationAgreement").getAsBoolean() && !member.push);
        assertFalse(member.night);
        assertTrue(FirebaseMessaging.topics.isEmpty());
        script(() -> AppActivity.setPush(true));
        waitFor(() -> StandInServer.sens.get(memberId).get("isNightAdAgreement").getAsBoolean() && member.push && member.night);
        // Turning it on sets both flags and subscribes all four topics.
        assertEquals("[androidnightpush, androidpush, nightpush, push]", FirebaseMessaging.topics.toString());

        // each setting reaches its own flag and topics
        String[] heard = new String[1];
        // The expected flags below show the order of the arguments: true, false, true gives push
        // and ad without night.
        LorreRelManager.getInstance().setPushEnable(true, false, true, new Callback2() {
            public void onSuccess() { heard[0] = "success"; }
            public void onError(LorreRelError error) { heard[0] = "error " + error.getCode(); }
        });
        waitFor(() -> heard[0] != null);
        assertEquals("success", heard[0]);
        assertTrue(member.push && !member.night && member.ad);
        assertEquals(sdkMember().getPushToken(), member.info.get("token"));
        // With night off the two night topics go and the two push topics stay.
        assertEquals("[androidpush, push]", FirebaseMessaging.topics.toString());
        waitFor(() -> !StandInServer.sens.get(memberId).get("isNightAdAgreement").getAsBoolean());
        assertTrue(StandInServer.sens.get(memberId).get("isNotificationAgreement").getAsBoolean());
        assertEquals(sdkMember().getPushToken(), StandInServer.sens.get(memberId).get("deviceToken").getAsString());
    }

    @Test
    public void onLoadingRepliesShowLoading() {
        // true replies status 1 and false status -1 on showLoading.
        script(() -> AppActivity.onLoading(true));
        script(() -> AppActivity.onLoading(false));
        assertEquals(Arrays.asList("{\"status\":1}", "{\"status\":-1}"), Arrays.asList(sent("showLoading")));
    }

    @Test
    public void analyticsEventsReachFirebaseAndAdjust() {
        // Each of the first five names maps to one Firebase event, listed below in call order; the
        // call with JSON that does not parse and the UM call add nothing.
        script(() -> AppActivity.reportFireBaseEvent("ok188s", "{}"));
        script(() -> AppActivity.reportFireBaseEvent("9s9lph", "{}"));
        script(() -> AppActivity.reportFireBaseEvent("passlevel", "{\"level\":7}"));
        script(() -> AppActivity.reportFireBaseEvent("totalPay", "{\"totalPayNum\":4.5}"));
        script(() -> AppActivity.reportFireBaseEvent("hp6p50", "{}"));
        script(() -> AppActivity.reportFireBaseEvent("ok188s", "not json"));
        script(() -> AppActivity.reportUMEvent("ok188s", "{}"));
        assertEquals(Arrays.asList("sign_up Bundle[{method=google}]", "login Bundle[{method=google}]",
                "level_up Bundle[{level=7, character=character}]", "accumulated_top_up Bundle[{totalPay=4.5}]",
                "firstTimeBuyer Bundle[{}]"), FirebaseAnalytics.events);

        // Adjust events carry the JSON's fields as parameters; a body that does not parse is still
        // sent, as the token alone.
        script(() -> AppActivity.reportAdjustEvent("tk1", "{\"roleLV\":12,\"roleID\":3,\"sdkUserId\":\"u9\",\"serverID\":5}"));
        script(() -> AppActivity.reportAdjustEvent("tk2", "not json"));
        assertEquals(Arrays.asList("tk1 {roleLV=12, roleID=3, sdkUserId=u9, serverID=5}", "tk2"), Adjust.events);
        // None of the analytics calls answers the script.
        assertEquals(0, JsbBridge.sent.size());
    }

    @Test
    public void showVideoRewardsALoadedAdAndRepliesNotReadyOrClosedOtherwise() {
        // The ad loaded at launch is shown and rewards, replying 1; its replacement fails to load,
        // so the next call replies -1.
        RewardedAd.setFailLoads(true);
        script(AppActivity::showVideo);
        assertEquals("{\"status\":1}", sent("showVideo")[0]);
        script(AppActivity::showVideo);
        assertEquals("{\"status\":-1}", sent("showVideo")[1]);
        RewardedAd.setFailLoads(false);
        script(AppActivity::loadRewardVideo);
        script(AppActivity::showVideo);
        assertEquals("{\"status\":1}", sent("showVideo")[2]);
        // An ad closed before the reward also replies -1.
        RewardedAd.setCloseBeforeReward(true);
        script(AppActivity::showVideo);
        assertEquals("{\"status\":-1}", sent("showVideo")[3]);
        RewardedAd.setCloseBeforeReward(false);
        script(AppActivity::showVideo);
        assertEquals("{\"status\":1}", sent("showVideo")[4]);
    }

    @Test
    public void googlePingJiaRequestsTheReviewFlow() {
        script(AppActivity::googlePingJia);
        // Only checks that the review flow logged something under its own tag.
        assertFalse(ShadowLog.getLogsForTag("PlayCore").isEmpty());
    }

    @Test
    public void vibrationPlaysShortAndLongPatterns() {
        Vibrator vibrator = (Vibrator) app.get().getSystemService(Context.VIBRATOR_SERVICE);
        scriptPrivate("vibration", "short");
        // Index 1 of the pattern is how long the motor runs: 20 for short, 60 for long.
        assertEquals(20, shadowOf(vibrator).getPattern()[1]);
        scriptPrivate("vibration", "long");
        assertEquals(60, shadowOf(vibrator).getPattern()[1]);
    }

    @Test
    public void getApkVersionUserGameDataAndSendMessage() throws Exception {
        String[] version = new String[1];
        script(() -> version[0] = AppActivity.getApkVersion());
        assertEquals(app.get().getPackageManager().getPackageInfo(app.get().getPackageName(), 0).versionName, version[0]);
        script(() -> AppActivity.userGameData("u7", 3, 12, 2, "warrior"));
        // The line starts with the 13 characters "usergaemdata " and the rest is the JSON.
        String json = ShadowLog.getLogsForTag("js").stream().map(l -> l.msg).filter(m -> m.startsWith("usergaemdata "))
                .findFirst().get().substring(13);
        JSONObject data = new JSONObject(json);
        assertEquals("u7", data.getString("userId"));
        assertEquals("12", data.getString("level"));
        script(() -> app.get().sendMessage("title", "text"));
        // sendMessage shows only as a js log line holding the text.
        assertTrue(logged("msg text"));
    }
}
