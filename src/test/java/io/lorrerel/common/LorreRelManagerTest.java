/*
 * Drives LorreRelManager as the game would, against StandInServer. It covers start-up, the
 * signing-key check, the update and maintenance popups, and saving consent. Each test resets the
 * singleton's apiClient, builds a fresh Activity, and then calls startUp, which runs setup and
 * waits for start-up to end. Listener callbacks append short strings to the heard list in arrival
 * order, so assertions compare exact sequences or indices. Those indices build up over a test,
 * because heard is only cleared where a test chooses. login signs a third-party user in and
 * returns the id of the member StandInServer created.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.Signature;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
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
    /**
     * Keeps the AppStatus objects that onUpdate and onMaintenance received, so a test can pass
     * them on to showAppStatusPopup.
     */
    private final List<AppStatus> statuses = new CopyOnWriteArrayList<>();

    @Before
    public void freshSdk() {
        sdk = LorreRelManager.getInstance();
        sdk.apiClient = null; // the singleton outlives tests: as in a new process, nothing has started yet
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = activity.getApplication();
    }

    private void startUp() {
        sdk.setup(app);
        waitForStartUp();
    }

    private String base() {
        return app.getString(StringKeys.API_URL);
    }

    private static boolean hidden(Button button) {
        // A null button and one that exists but isn't VISIBLE both count as not offered.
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

    /** Signs a third-party user in through the SDK. */
    private String login() {
        sdk.doLoginByThirdPartySDK(activity, "ext-1", "thirdparty", new ResultCallback<String>() {
            public void onSuccess(String memberId) { heard.add("login " + memberId); }
            public void onError(LorreRelError error) { heard.add("login error " + error.getCode()); }
        });
        waitFor(() -> !heard.isEmpty());
        // The first entry is "login " followed by the id, six characters of prefix. After a
        // failure it reads "login error 5", becomes "error 5", and the containsKey check fails.
        String memberId = heard.remove(0).substring(6);
        assertTrue(StandInServer.members.containsKey(memberId));
        // Lets the rest of sign-in finish before the test goes on.
        awaitSignInEnd();
        return memberId;
    }

    @Test
    public void startUpLoadsInitDataUrlsAndProjectInfoAndNothingRunsBefore() throws Exception {
        sdk.runWhenReady(statusListener());
        // Before setup, runWhenReady reports error 1 at once, with no wait.
        assertEquals(Arrays.asList("error 1"), heard);

        startUp();
        assertEquals("SDK ready " + app.getString(StringKeys.VERSION_NAME), ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.isSandbox());
        assertTrue(sdk.isAuthorized());
        assertEquals(base(), sdk.getPlugInUrl());
        assertEquals("lorrerel-game", sdk.getProjectId());
        assertEquals(StoreName.GOOGLE, sdk.getStore());
        assertNotNull(sdk.sensClient);
        // urlData arrives after start-up has ended, so it is polled for. The privacy URL is the
        // base URL plus the page path and the project id.
        waitFor(() -> sdk.urlData != null);
        assertEquals(base() + "/page/privacy?projectid=lorrerel-game", sdk.urlData.getData().getPrivacyUrl());
        awaitProjectInfo();
    }

    @Test
    public void signingKeyOutsideTheProjectsHashKeysStopsStartUp() throws Exception {
        byte[] cert = {0x30, 0x03, 0x02, 0x01, 0x07};
        // Gives the app's package exactly one signature, made of these bytes.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(cert)};
        // The Base64 form of the SHA-1 digest of the certificate bytes. Adding this value to
        // StandInServer.hashKeys is what lets start-up pass below.
        String key = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(cert));

        // Neither comma-separated entry matches, so start-up stops with the HASH_KEY_INVALID toast
        // and the SDK stays uninitialized.
        StandInServer.hashKeys = "AAAA,BBBB";
        sdk.setup(app);
        waitFor(() -> app.getString(StringKeys.HASH_KEY_INVALID).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sdk.isInitialized());

        StandInServer.hashKeys = "AAAA," + key;
        startUp();
    }

    @Test
    public void updatePopupButtonsCallTheListener() {
        StandInServer.appStatus = "update";
        startUp();
        // Once ready, the listener hears update in place of success, and the status carries the
        // update page URL for the store.
        sdk.runWhenReady(statusListener());
        waitFor(() -> !heard.isEmpty());
        assertEquals("update", heard.remove(0));
        AppStatus update = statuses.get(0);
        assertEquals(base() + "/page/update?store=google", update.getUrl());

        sdk.showAppStatusPopup(activity, update, popupListener());
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        // Later reports onResult(null) and no close, leaving heard as ["result null"].
        click(popup.getButton(AlertDialog.BUTTON_NEUTRAL)); // later
        assertEquals(Arrays.asList("result null"), heard);

        sdk.showAppStatusPopup(activity, update, popupListener());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)); // update
        // The update button opens the status URL and then reports close, which lands at index 1.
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
        // A maintenance popup has no later button, only the detail button that opens the page.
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
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConsentDialog && ShadowDialog.getLatestDialog().isShowing());
        ConsentDialog consent = (ConsentDialog) ShadowDialog.getLatestDialog();

        // both required agreements are needed
        click(consent.findViewById(201));
        assertFalse(consent.findViewById(205).isEnabled());
        click(consent.findViewById(205));
        assertTrue(consent.isShowing());

        click(consent.findViewById(202));
        click(consent.findViewById(203));
        click(consent.findViewById(205));
        // The callback runs as soon as the dialog is confirmed, with the push flag on and the
        // night flag off.
        assertEquals(Arrays.asList("agreed true false"), heard);
        StandInServer.Member m = StandInServer.members.get(memberId);
        // The agreements reach the member's server record after the callback, so the test polls
        // for them.
        waitFor(() -> "true".equals(m.info.get("agree_termsofuse")));
        assertEquals("true", m.info.get("agree_privacypolicy"));
        assertTrue(sdk.member.getAgreeInfo().isAgreePush());
    }
}
