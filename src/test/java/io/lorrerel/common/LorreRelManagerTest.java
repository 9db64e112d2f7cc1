package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;
import testsupport.StandInTest;

/** The SDK core's own jobs, called as the game calls LorreRelManager, against the server stand-in. */
public class LorreRelManagerTest extends StandInTest {
    private LorreRelManager sdk;
    private Activity activity;
    private Application app;
    /** What a listener heard, in order. */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final List<AppStatus> statuses = new CopyOnWriteArrayList<>();

    @Before
    public void freshSdk() {
        sdk = LorreRelManager.getInstance();
        sdk.apiClient = null; // the singleton outlives tests: as in a new process, nothing has started yet
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = activity.getApplication();
        synchronized (FirebaseMessaging.topics) {
            FirebaseMessaging.topics.clear();
        }
    }

    private void startUp() {
        sdk.setup(app);
        waitFor(sdk::isInitialized);
    }

    private String base() {
        return app.getString(StringKeys.API_URL);
    }

    /** Waits for the project info that start-up asks for last (kept in a private field). */
    private void awaitProjectInfo() throws Exception {
        Field f = LorreRelManager.class.getDeclaredField("ncpProjectId");
        f.setAccessible(true);
        waitFor(() -> {
            try {
                return "ncp-lorrerel-game".equals(f.get(sdk));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Taps a view; what the tap posts (an alert dialog's button handler) runs too. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean hidden(Button button) {
        return button == null || button.getVisibility() != View.VISIBLE;
    }

    private AppStatusListener statusListener() {
        return new AppStatusListener() {
            public void onError(LorreRelError error) { heard.add("error " + error.getCode()); }
            public void onUpdate(AppStatus status) { statuses.add(status); heard.add("update"); }
            public void onMaintenance(AppStatus status) { statuses.add(status); heard.add("maintenance"); }
            public void onSuccess() { heard.add("success"); }
        };
    }

    private ResultListener popupListener() {
        return new ResultListener() {
            public void onResult(Object data) { heard.add("result " + data); }
            public void onClose() { heard.add("close"); }
        };
    }

    /** Signs a third-party user in through the SDK and waits for the push registration that login starts. */
    private String login() {
        sdk.doLoginByThirdPartySDK(activity, "ext-1", "thirdparty", new ResultCallback<String>() {
            public void onSuccess(String memberId) { heard.add("login " + memberId); }
            public void onError(LorreRelError error) { heard.add("login error " + error.getCode()); }
        });
        waitFor(() -> !heard.isEmpty());
        String memberId = heard.remove(0).substring(6);
        assertTrue(StandInServer.members.containsKey(memberId));
        waitFor(() -> StandInServer.sens.containsKey(memberId));
        return memberId;
    }

    private <T extends Dialog> T awaitDialog(Class<T> type, Dialog previous) {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private String loaded(WebViewDialog dialog) {
        return shadowOf(dialog.getWebView()).getLastLoadedUrl();
    }

    private static int count(String operation) {
        return Collections.frequency(StandInServer.operations, operation);
    }

    @Test
    public void startUpLoadsInitDataUrlsAndProjectInfoAndNothingRunsBefore() throws Exception {
        sdk.runWhenReady(statusListener());
        assertEquals(Arrays.asList("error 1"), heard);

        startUp();
        assertEquals("SDK ready " + app.getString(StringKeys.VERSION_NAME), ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.isSandbox());
        assertTrue(sdk.isAuthorized());
        assertEquals(base(), sdk.getPlugInUrl());
        assertEquals("lorrerel-game", sdk.getProjectId());
        assertEquals(StoreName.GOOGLE, sdk.getStore());
        assertNotNull(sdk.sensClient);
        waitFor(() -> sdk.urlData != null && sdk.gdprData != null);
        assertEquals(base() + "/page/privacy?projectid=lorrerel-game", sdk.urlData.getData().getPrivacyUrl());
        awaitProjectInfo();
    }

    @Test
    public void signingKeyOutsideTheProjectsHashKeysStopsStartUp() throws Exception {
        byte[] cert = {0x30, 0x03, 0x02, 0x01, 0x07};
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(cert)};
        String key = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(cert));

        StandInServer.hashKeys = "AAAA,BBBB";
        sdk.setup(app);
        waitFor(() -> app.getString(StringKeys.HASH_KEY_INVALID).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sdk.isInitialized());

        StandInServer.hashKeys = "AAAA," + key;
        startUp();
    }

    @Test
    public void webPagesOpenTheServersUrlsOneAtATime() throws Exception {
        startUp();
        awaitProjectInfo();
        sdk.showTerms(activity);
        WebViewDialog terms = awaitDialog(WebViewDialog.class, null);
        assertEquals(base() + "/page/terms?projectid=lorrerel-game", loaded(terms));

        // a second page while one is open is dropped
        sdk.showWebView(activity, base() + "/page/other");
        assertSame(terms, ShadowDialog.getLatestDialog());
        click(terms.findViewById(110));
        assertFalse(terms.isShowing());

        sdk.showPrivacy(activity);
        WebViewDialog privacy = awaitDialog(WebViewDialog.class, terms);
        assertEquals(base() + "/page/privacy?projectid=lorrerel-game", loaded(privacy));
        click(privacy.findViewById(110));

        sdk.showRefundPolicy(activity);
        WebViewDialog refund = awaitDialog(WebViewDialog.class, privacy);
        assertEquals(base() + "/page/refund?projectid=lorrerel-game", loaded(refund));
        click(refund.findViewById(110));

        sdk.showCsWebView(activity);
        WebViewDialog cs = awaitDialog(WebViewDialog.class, refund);
        assertTrue(loaded(cs), loaded(cs).startsWith(base() + "/page/ncp-lorrerel-game/cs/question?projectid=lorrerel-game&store=google"));
    }

    @Test
    public void introNoticeShowsTheServersNoticesAtMostOnceADay() {
        StandInServer.notices.add(new StandInServer.Notice("banner-2.png", "/page/notice/2", ""));
        startUp();
        sdk.showNotice(activity, true, null);
        LorreRelNoticeDialog notice = awaitDialog(LorreRelNoticeDialog.class, null);
        assertEquals(2, ((ViewPager) notice.findViewById(101)).getAdapter().getCount());
        CheckBox once = notice.findViewById(103);
        assertEquals(View.VISIBLE, once.getVisibility());
        click(once);
        click(notice.findViewById(104));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());

        // the same day, intro mode asks nothing and shows nothing
        int asked = count("NoticeApp");
        sdk.showNotice(activity, true, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, count("NoticeApp"));
        assertSame(notice, ShadowDialog.getLatestDialog());

        // outside intro mode it always asks, without the check box; no notices, no dialog
        sdk.showNotice(activity, false, null);
        LorreRelNoticeDialog again = awaitDialog(LorreRelNoticeDialog.class, notice);
        assertEquals(View.GONE, again.findViewById(103).getVisibility());
        click(again.findViewById(104));
        StandInServer.notices.clear();
        sdk.showNotice(activity, false, null);
        waitFor(() -> count("NoticeApp") == asked + 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pushSettingReachesServerTopicsAndSens() {
        startUp();
        // before login there is no push token: the flags are only kept
        sdk.setPushEnable(true, true, true, null);
        assertTrue(sdk.member.isAgreePush());
        assertEquals(0, count("setMember"));

        String memberId = login();
        heard.clear();
        sdk.setPushEnable(true, false, true, new Callback2() {
            public void onSuccess() { heard.add("success"); }
            public void onError(LorreRelError error) { heard.add("error " + error.getCode()); }
        });
        waitFor(() -> !heard.isEmpty());
        assertEquals(Arrays.asList("success"), heard);
        StandInServer.Member m = StandInServer.members.get(memberId);
        assertTrue(m.push && !m.night && m.ad);
        assertEquals(sdk.member.getPushToken(), m.info.get("token"));
        assertEquals(new TreeSet<>(Arrays.asList("androidpush", "push")), FirebaseMessaging.topics);
        waitFor(() -> StandInServer.sens.get(memberId).get("isNotificationAgreement").getAsBoolean());
        JsonObject registration = StandInServer.sens.get(memberId);
        assertEquals(sdk.member.getPushToken(), registration.get("deviceToken").getAsString());
        assertFalse(registration.get("isNightAdAgreement").getAsBoolean());
    }

    @Test
    public void updatePopupButtonsCallTheListener() {
        StandInServer.appStatus = "update";
        startUp();
        sdk.runWhenReady(statusListener());
        waitFor(() -> !heard.isEmpty());
        assertEquals("update", heard.remove(0));
        AppStatus update = statuses.get(0);
        assertEquals(base() + "/page/update?store=google", update.getUrl());

        sdk.showAppStatusPopup(activity, update, popupListener());
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        click(popup.getButton(AlertDialog.BUTTON_NEUTRAL)); // later
        assertEquals(Arrays.asList("result null"), heard);

        sdk.showAppStatusPopup(activity, update, popupListener());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)); // update
        assertEquals(update.getUrl(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("close", heard.get(1));

        // a forced update offers no "later"
        sdk.showAppStatusPopup(activity, new AppStatus("forced", update.getUrl(), "2.0.0", true), popupListener());
        assertTrue(hidden(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL)));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE)); // close
        assertEquals("close", heard.get(2));
    }

    @Test
    public void maintenancePopupDetailOpensThePageAndCloses() {
        StandInServer.appStatus = "maintenance";
        startUp();
        sdk.runWhenReady(statusListener());
        waitFor(() -> !heard.isEmpty());
        assertEquals(Arrays.asList("maintenance"), heard);
        heard.clear();
        AppStatus maintenance = statuses.get(0);
        assertEquals("The game is under maintenance.", maintenance.getMessage());

        sdk.showAppStatusPopup(activity, maintenance, popupListener());
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hidden(popup.getButton(AlertDialog.BUTTON_NEUTRAL)));
        click(popup.getButton(AlertDialog.BUTTON_POSITIVE)); // detail
        assertEquals(base() + "/page/maintenance?store=google", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(Arrays.asList("close"), heard);
    }

    @Test
    public void agreementIsSavedToTheServer() {
        startUp();
        String memberId = login();
        sdk.showAgreeDialog(activity, new ConsentInfo(), new ResultCallback<AgreeInfo>() {
            public void onSuccess(AgreeInfo info) { heard.add("agreed " + info.isAgreePush() + " " + info.isAgreeNight()); }
            public void onError(LorreRelError error) { heard.add("error " + error.getCode()); }
        });
        ConsentDialog consent = awaitDialog(ConsentDialog.class, null);

        // both required agreements are needed
        click(consent.findViewById(201));
        assertFalse(consent.findViewById(205).isEnabled());
        click(consent.findViewById(205));
        assertTrue(consent.isShowing());

        click(consent.findViewById(202));
        click(consent.findViewById(203));
        click(consent.findViewById(205));
        assertEquals(Arrays.asList("agreed true false"), heard);
        StandInServer.Member m = StandInServer.members.get(memberId);
        waitFor(() -> "true".equals(m.info.get("agree_termsofuse")));
        assertEquals("true", m.info.get("agree_privacypolicy"));
        assertTrue(sdk.member.getAgreeInfo().isAgreePush());
    }
}
