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
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.android.billingclient.api.BillingClient;
import com.cocos.lib.JsbBridge;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

import io.lorrerel.common.ChatSocketManager;
import io.lorrerel.common.LorreRelManager;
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
        RewardedAd.setFailLoads(false);
        BillingClient.reset();
        BillingClient.addProduct("gem_100", "Gems", "100 gems", 1990000, "USD");
        GoogleSignIn.setTestAccount("g-1", "player@example.com", "Player");
        FirebaseAnalytics.events.clear();
        Adjust.events.clear();
        AppActivity.rewardedAd = null;
        AppActivity.rewardedAdloading = false;
        app = Robolectric.buildActivity(AppActivity.class).setup();
        waitForStartUp();
    }

    @After
    public void stopApp() {
        // each sign-in's push registration lands before the next test's start sets the SDK up again
        waitFor(() -> StandInServer.operations.stream().filter("signInV2"::equals).count() <= StandInServer.sensRegistrations.size());
        BillingClient.reset();
        GoogleSignIn.setTestAccount(null, null, null);
        if (app != null && !app.get().isDestroyed()) {
            app.pause().stop().destroy();
        }
    }

    interface Call {
        void run() throws Exception;
    }

    /** The script's call, made on the game thread as the engine makes it; then the main looper runs. */
    static void script(Call call) {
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
            game.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A private bridge method, reached by reflection as JNI's reflection reaches it. */
    static void scriptPrivate(String name, Object... args) {
        script(() -> {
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
        return JsbBridge.sent.stream().filter(s -> s.startsWith(name + " ")).map(s -> s.substring(name.length() + 1))
                .toArray(String[]::new);
    }

    /** Whether AppActivity logged this line, as it does for results that reach no script message. */
    static boolean logged(String message) {
        return ShadowLog.getLogsForTag("js").stream().anyMatch(l -> l.msg.equals(message));
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user's tap on a showing dialog's button with this text; false while there is none. */
    static boolean tap(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) {
                while (!v.isClickable()) {
                    v = (View) v.getParent();
                }
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        return false;
    }

    /** The Google sign-in screen the app started, run by the host, its result handed back; false while none. */
    boolean signInScreen() {
        for (ShadowActivity.IntentForResult r; (r = shadowOf(app.get()).getNextStartedActivityForResult()) != null; ) {
            if (r.intent.getComponent() != null) {
                SignInHubActivity screen = Robolectric.buildActivity(SignInHubActivity.class, r.intent).setup().get();
                app.get().onActivityResult(r.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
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
        int before = sent("onLoginResp").length;
        open.run();
        assertTrue(tap("Sign in with Google"));
        waitFor(() -> (tap("Agree to all") && tap("OK")) | signInScreen());
        waitFor(() -> tap("Close"));
        return new JSONObject(sent("onLoginResp")[before]);
    }

    @Test
    public void startAsTaskRootSetsUpTheSdkAdsAndPermission() {
        assertTrue(LorreRelManager.getInstance().isInitialized());
        assertSame(app.get(), AppActivity.mActive);
        assertNotNull(AppActivity.rewardedAd);
        assertTrue(Arrays.asList(shadowOf(app.get()).getNextStartedActivityForResult().intent
                .getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)).contains(Manifest.permission.POST_NOTIFICATIONS));
        waitFor(() -> StandInServer.neloEvents.toString().contains("app start"));
    }

    @Test
    public void startAsOtherInstanceReturnsEarly() {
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
        app.pause().stop();
        waitFor(() -> StandInServer.socketEvents.contains("disconnect:" + memberId) && !socketConnected());
        app.start().resume();
        waitFor(() -> Collections.frequency(StandInServer.socketEvents, "connect:" + memberId) == 2 && socketConnected());
        app.pause().stop();
        waitFor(() -> Collections.frequency(StandInServer.socketEvents, "disconnect:" + memberId) == 2);
        assertNotNull(LorreRelManager.getInstance().getPurchaseDetailList());
        app.destroy();
        assertNull(LorreRelManager.getInstance().getPurchaseDetailList());
    }

    /** The socket's own view, which ChatSocketManager's connect and disconnect go by. */
    static boolean socketConnected() {
        try {
            java.lang.reflect.Field socket = ChatSocketManager.class.getDeclaredField("socket");
            socket.setAccessible(true);
            Object connection = socket.get(ChatSocketManager.getInstance());
            return connection != null && ((io.socket.client.Socket) connection).connected();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showLoginLayerSignsInWithGoogleAndRepliesOnLoginResp() throws Exception {
        script(AppActivity::showLoginLayer);
        ShadowDialog.getLatestDialog().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("{\"status\":-1}", sent("showLoading")[0]);
        JSONObject user = login();
        assertEquals("player@example.com", user.getString("email"));
        assertEquals("g-1", StandInServer.links.get(0).userId);
        assertTrue(StandInServer.tokens.containsKey(user.getString("token")));
    }

    @Test
    public void doLoginShowsTheLayerToNewUsersAndSignsInReturningOnes() throws Exception {
        String memberId = login(() -> scriptPrivate("doLogin")).getString("memberid");
        JsbBridge.sent.clear();
        scriptPrivate("doLogin");
        waitFor(() -> tap("Close"));
        assertEquals(memberId, new JSONObject(sent("onLoginResp")[0]).getString("memberid"));
        assertEquals(Arrays.asList("{\"status\":1}", "{\"status\":-1}"), Arrays.asList(sent("showLoading")));

        StandInServer.appStatus = "update";
        JsbBridge.sent.clear();
        scriptPrivate("doLogin");
        waitFor(() -> tap("Later"));
        assertEquals("{\"status\":-1}", sent("showLoading")[1]);
    }

    @Test
    public void exitLoginAndLogoutSignOut() throws Exception {
        String token = login().getString("token");
        script(AppActivity::exitLogin);
        waitFor(() -> sent("exitLogin").length > 0);
        assertFalse(StandInServer.tokens.containsKey(token));
        assertNull(GoogleSignIn.getLastSignedInAccount(app.get()));

        String second = login().getString("token");
        script(AppActivity::logout);
        waitFor(() -> logged("logout success"));
        assertFalse(StandInServer.tokens.containsKey(second));
        assertEquals(1, sent("exitLogin").length);
    }

    @Test
    public void logoffAndDeleteMemberWithdrawTheMember() throws Exception {
        String memberId = login().getString("memberid");
        script(AppActivity::logoff);
        waitFor(() -> sent("logoff").length > 0);
        assertNotNull(StandInServer.members.get(memberId).withdrewAt);

        GoogleSignIn.setTestAccount("g-2", "other@example.com", "Other");
        String second = login().getString("memberid");
        script(AppActivity::deleteMember);
        waitFor(() -> logged("deleteMember success"));
        assertNotNull(StandInServer.members.get(second).withdrewAt);
        assertEquals(1, sent("logoff").length);
    }

    @Test
    public void deleteLinkingAndCreateLinkingUnlinkAndLinkGoogle() throws Exception {
        login();
        script(AppActivity::deleteLinking);
        waitFor(() -> GoogleSignIn.getLastSignedInAccount(app.get()) == null);
        assertTrue(StandInServer.links.isEmpty());
        script(AppActivity::createLinking);
        waitFor(this::signInScreen);
        waitFor(() -> logged("createLinking success"));
        assertEquals("g-1", StandInServer.links.get(0).userId);
    }

    @Test
    public void payRepliesNothingForMalformedJson() throws Exception {
        login();
        script(() -> AppActivity.pay("{\"commodityId\":\"gem_100\""));
        script(() -> AppActivity.pay("{\"serveid\":1}"));
        assertEquals(0, sent("pay").length);
        assertTrue(StandInServer.operations.stream().noneMatch("CheckPurchase"::equals));
    }

    @Test
    public void webPagesOpenTheServersUrls() {
        String[] pages = {"/page/terms", "/page/refund", "/page/privacy", "/cs/question"};
        Call[] calls = {AppActivity::showTerms, AppActivity::showRefund, AppActivity::showPrivacy, AppActivity::showCSWebView};
        for (int i = 0; i < pages.length; i++) {
            script(calls[i]);
            String page = pages[i];
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && webUrl(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(page));
            assertTrue(tap("Close"));
        }
    }

    static String webUrl(View v) {
        if (v instanceof WebView) {
            return String.valueOf(shadowOf((WebView) v).getLastLoadedUrl());
        }
        String url = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            url += webUrl(((ViewGroup) v).getChildAt(i));
        }
        return url;
    }

    @Test
    public void showNoticeShowsTheNoticeOnceADay() {
        script(AppActivity::showNotice);
        waitFor(() -> tap("Don't show again today") && tap("Close"));
        script(AppActivity::showNotice);
        assertFalse(tap("Close"));
    }

    @Test
    public void setPushSendsTheSettingToTheServerAndTopics() throws Exception {
        String memberId = login().getString("memberid");
        StandInServer.Member member = StandInServer.members.get(memberId);
        waitFor(() -> StandInServer.sens.containsKey(memberId) && member.push);
        script(() -> AppActivity.setPush(false));
        waitFor(() -> !StandInServer.sens.get(memberId).get("isNotificationAgreement").getAsBoolean() && !member.push);
        assertFalse(member.night);
        assertTrue(FirebaseMessaging.topics.isEmpty());
        script(() -> AppActivity.setPush(true));
        waitFor(() -> StandInServer.sens.get(memberId).get("isNightAdAgreement").getAsBoolean() && member.push && member.night);
        assertEquals("[androidnightpush, androidpush, nightpush, push]", FirebaseMessaging.topics.toString());
    }

    @Test
    public void onLoadingRepliesShowLoading() {
        script(() -> AppActivity.onLoading(true));
        script(() -> AppActivity.onLoading(false));
        assertEquals(Arrays.asList("{\"status\":1}", "{\"status\":-1}"), Arrays.asList(sent("showLoading")));
    }

    @Test
    public void analyticsEventsReachFirebaseAndAdjust() {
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

        script(() -> AppActivity.reportAdjustEvent("tk1", "{\"roleLV\":12,\"roleID\":3,\"sdkUserId\":\"u9\",\"serverID\":5}"));
        script(() -> AppActivity.reportAdjustEvent("tk2", "not json"));
        assertEquals(Arrays.asList("tk1 {roleLV=12, roleID=3, sdkUserId=u9, serverID=5}", "tk2"), Adjust.events);
        assertEquals(0, JsbBridge.sent.size());
    }

    @Test
    public void showVideoRewardsALoadedAdAndRepliesNotReadyOtherwise() {
        RewardedAd.setFailLoads(true);
        script(AppActivity::showVideo);
        assertEquals("{\"status\":1}", sent("showVideo")[0]);
        script(AppActivity::showVideo);
        assertEquals("{\"status\":-1}", sent("showVideo")[1]);
        RewardedAd.setFailLoads(false);
        script(AppActivity::loadRewardVideo);
        script(AppActivity::showVideo);
        assertEquals("{\"status\":1}", sent("showVideo")[2]);
    }

    @Test
    public void googlePingJiaRequestsTheReviewFlow() {
        script(AppActivity::googlePingJia);
        assertFalse(ShadowLog.getLogsForTag("PlayCore").isEmpty());
    }

    @Test
    public void vibrationPlaysShortAndLongPatterns() {
        Vibrator vibrator = (Vibrator) app.get().getSystemService(Context.VIBRATOR_SERVICE);
        scriptPrivate("vibration", "short");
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
        String json = ShadowLog.getLogsForTag("js").stream().map(l -> l.msg).filter(m -> m.startsWith("usergaemdata "))
                .findFirst().get().substring(13);
        JSONObject data = new JSONObject(json);
        assertEquals("u7", data.getString("userId"));
        assertEquals("12", data.getString("level"));
        script(() -> app.get().sendMessage("title", "text"));
        assertTrue(logged("msg text"));
    }
}
