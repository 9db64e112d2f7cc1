package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.cocos.game.AppActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInHubActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.lorrerel.common.AppStatus;
import io.lorrerel.common.Callback2;
import io.lorrerel.common.ConsentDialog;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.ResultCallback;
import server.StandInServer;
import server.StandInServer.Member;
import testsupport.StandInTest;

/**
 * The account jobs, through SocialLoginManager as AppActivity calls it (AppActivity itself sets the SDK
 * up and registers the Google channel), against the server stand-in and the Google sign-in stand-in.
 */
public class SocialLoginManagerTest extends StandInTest {
    private ActivityController<AppActivity> controller;
    private Activity activity;
    /** What the listeners heard, in order: "success {user json}", "done", "update", "maintenance", "cancel", "error CODE". */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void startApp() {
        GoogleSignIn.setTestAccount(null, null, null);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // start-up ends with the agreement settings fetched: a login started while they are on their
        // way is dropped (LorreRelManager.initializeGdpr)
        waitForStartUp();
    }

    @After
    public void closeApp() {
        controller.destroy();
        GoogleSignIn.setTestAccount(null, null, null);
    }

    private LoginDialogListener<UserInfo> listener() {
        return new LoginDialogListener<UserInfo>() {
            public void onSuccess(UserInfo user) { heard.add("success " + user.toJsonString()); }
            public void onError(LorreRelError error) { heard.add("error " + error.getCode()); }
            public void onCancel() { heard.add("cancel"); }
            public void onNeedUpdate(AppStatus status) { heard.add("update " + ((UserInfo) status.getResultPayload()).toJsonString()); }
            public void onMaintenance(AppStatus status) { heard.add("maintenance"); }
            public void onExit() { heard.add("exit"); }
        };
    }

    private Callback2 done() {
        return new Callback2() {
            public void onSuccess() { heard.add("done"); }
            public void onError(LorreRelError error) { heard.add("error " + error.getCode()); }
        };
    }

    private String awaitHeard() {
        waitFor(() -> !heard.isEmpty());
        return heard.remove(0);
    }

    /**
     * The user of a successful login, once the member's push registrations (the last requests a login
     * makes) reach the given count: a login right after the agreement registers twice (the server's
     * settings, then the agreed ones), a later one once.
     */
    private JSONObject awaitUser(int registrations) throws Exception {
        JSONObject user = awaitSuccess();
        awaitPush(user.getString("memberid"), registrations);
        return user;
    }

    private static void awaitPush(String memberId, int registrations) {
        waitFor(() -> Collections.frequency(StandInServer.sensRegistrations, memberId) >= registrations);
    }

    private JSONObject awaitSuccess() throws Exception {
        String answer = awaitHeard();
        assertTrue(answer, answer.startsWith("success "));
        return new JSONObject(answer.substring(8));
    }

    /** AppActivity's login dialog (the Google channel only) with its Google button pressed. */
    private Dialog pressGoogleInDialog() {
        SocialLoginManager.getInstance().showLoginDialog(activity,
                new ChannelLoginBuilder(new ArrayList<>(Collections.singletonList(ChannelType.GOOGLE))), listener());
        return pressGoogle(ShadowDialog.getLatestDialog());
    }

    private Dialog pressGoogle(Dialog dialog) {
        dialog.findViewById(1000 + ChannelType.GOOGLE.ordinal()).performClick();
        return dialog;
    }

    /** Agrees to everything in the agreement dialog, which the first login shows. */
    private void agree() {
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof ConsentDialog && consent.isShowing());
        consent.findViewById(200).performClick();
        consent.findViewById(205).performClick();
    }

    /** Runs the Google sign-in screen the login started, and hands its result back as the system would. */
    private void finishSignIn() {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (request[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
                && request[0].intent.getComponent() != null
                && request[0].intent.getComponent().getClassName().equals(SignInHubActivity.class.getName()));
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, request[0].intent).create().get();
        shadowOf(activity).receiveResult(request[0].intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
    }

    private JSONObject loginWithGoogleDialog() throws Exception {
        GoogleSignIn.setTestAccount("g-1", "ann@example.com", "Ann");
        Dialog dialog = pressGoogleInDialog();
        agree();
        finishSignIn();
        JSONObject user = awaitUser(2);
        assertFalse(dialog.isShowing());
        return user;
    }

    private Member member(String memberId) {
        return StandInServer.members.get(memberId);
    }

    @Test
    public void dialogLoginAgreesSignsInCreatesAndLinksTheMember() throws Exception {
        JSONObject user = loginWithGoogleDialog();
        String memberId = user.getString("memberid");
        assertEquals(1, StandInServer.members.size());
        assertEquals("g-1", user.getString("userid"));
        assertEquals("ann@example.com", user.getString("email"));
        assertEquals(memberId, StandInServer.tokens.get(user.getString("token")));
        assertEquals(1, StandInServer.links.size());
        assertEquals("google", StandInServer.links.get(0).provider);
        assertEquals("g-1", StandInServer.links.get(0).userId);
        assertEquals(memberId, StandInServer.links.get(0).memberId);
        assertEquals("true", member(memberId).info.get("agree_termsofuse"));
        assertTrue(StandInServer.operations.lastIndexOf("AppStatus") > StandInServer.operations.indexOf("signInV2"));
        assertEquals(ChannelType.GOOGLE, SocialLoginManager.getInstance().getLastLoginType());
    }

    @Test
    public void nextStartLogsInWithTheLastLoginTypeWithoutDialogOrSignInScreen() throws Exception {
        String memberId = loginWithGoogleDialog().getString("memberid");
        controller.destroy();
        startApp();
        // no test account: a sign-in screen would cancel, an agreement dialog would wait for ever
        GoogleSignIn.setTestAccount(null, null, null);
        SocialLoginManager.getInstance().login(activity, SocialLoginManager.getInstance().getLastLoginType(), listener());
        assertEquals(memberId, awaitUser(3).getString("memberid"));
        assertEquals(1, StandInServer.members.size());
    }

    @Test
    public void guestLoginCreatesTheDevicesGuestAndFindsItAgain() throws Exception {
        SocialLoginManager.getInstance().login(activity, ChannelType.GUEST, listener());
        agree();
        String memberId = awaitUser(2).getString("memberid");
        assertNotNull(member(memberId).deviceId);
        assertEquals(ChannelType.GUEST, SocialLoginManager.getInstance().getLastLoginType());
        SocialLoginManager.getInstance().logout(activity, done());
        assertEquals("done", awaitHeard());
        SocialLoginManager.getInstance().login(activity, ChannelType.GUEST, listener());
        assertEquals(memberId, awaitUser(3).getString("memberid"));
        assertEquals(1, StandInServer.members.size());
    }

    @Test
    public void plugInAndThirdPartyLoginsSignInTheExternalUser() throws Exception {
        // a Google account the plug-in server knows signs in as its external user, with no linking
        StandInServer.plugInUser("google", "g-1", "ext-7");
        String memberId = loginWithGoogleDialog().getString("memberid");
        assertEquals("ext-7", member(memberId).externalId);
        assertTrue(StandInServer.links.isEmpty());
        assertEquals(ChannelType.GOOGLE, SocialLoginManager.getInstance().getLastLoginType());

        LorreRelManager.getInstance().doLoginByThirdPartySDK(activity, "ext-9", "thirdpartysdk", new ResultCallback<String>() {
            public void onSuccess(String id) { heard.add(id); }
            public void onError(LorreRelError error) { heard.add("error " + error.getCode()); }
        });
        String otherId = awaitHeard();
        awaitPush(otherId, 2);
        assertEquals("ext-9", member(otherId).externalId);
        assertEquals(otherId, LorreRelManager.getInstance().getMemberId());
        assertEquals(ChannelType.THIRDPARTYSDK, SocialLoginManager.getInstance().getLastLoginType());
    }

    @Test
    public void logoutSignsOutOfGoogleAndTheServerAndOnlyOnce() throws Exception {
        String token = loginWithGoogleDialog().getString("token");
        SocialLoginManager.getInstance().logout(activity, done());
        assertEquals("done", awaitHeard());
        assertFalse(StandInServer.tokens.containsKey(token));
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        assertFalse(LorreRelManager.getInstance().isLoggedIn());
        controller.destroy();
        startApp();
        assertEquals(ChannelType.NONE, SocialLoginManager.getInstance().getLastLoginType());
        // logged out already: the member error, and no second sign-out
        SocialLoginManager.getInstance().logout(activity, done());
        assertEquals("error 4", awaitHeard());
        assertEquals(1, Collections.frequency(StandInServer.operations, "signOut"));
    }

    @Test
    public void deleteMemberRemovesPushRegistrationAndMember() throws Exception {
        JSONObject user = loginWithGoogleDialog();
        String memberId = user.getString("memberid");
        SocialLoginManager.getInstance().deleteMember(activity, done());
        assertEquals("done", awaitHeard());
        assertTrue(StandInServer.operations.indexOf("DeleteMember") > StandInServer.operations.lastIndexOf("getNcpSignature"));
        waitFor(() -> !StandInServer.sens.containsKey(memberId));
        assertNotNull(member(memberId).withdrewAt);
        assertFalse(StandInServer.tokens.containsKey(user.getString("token")));
        assertFalse(LorreRelManager.getInstance().isLoggedIn());
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        assertEquals(ChannelType.NONE, SocialLoginManager.getInstance().getLastLoginType());
    }

    @Test
    public void guestLinksGoogleAndUnlinksIt() throws Exception {
        SocialLoginManager.getInstance().login(activity, ChannelType.GUEST, listener());
        agree();
        String memberId = awaitUser(2).getString("memberid");

        GoogleSignIn.setTestAccount("g-2", "bo@example.com", "Bo");
        SocialLoginManager.getInstance().createLinking(activity, ChannelType.GOOGLE, listener());
        finishSignIn();
        JSONObject linked = awaitSuccess();
        assertEquals(memberId, linked.getString("memberid"));
        assertEquals("g-2", linked.getString("userid"));
        assertEquals(1, StandInServer.links.size());
        assertEquals(memberId, StandInServer.links.get(0).memberId);
        assertEquals("g-2", StandInServer.links.get(0).userId);
        assertEquals(ChannelType.GOOGLE, SocialLoginManager.getInstance().getLastLoginType());

        SocialLoginManager.getInstance().deleteLinking(activity, ChannelType.GOOGLE, done());
        assertEquals("done", awaitHeard());
        assertTrue(StandInServer.links.isEmpty());
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        assertEquals(ChannelType.GUEST, SocialLoginManager.getInstance().getLastLoginType());
    }

    @Test
    public void updateAndMaintenanceReachTheirCallbacks() throws Exception {
        StandInServer.appStatus = "update";
        GoogleSignIn.setTestAccount("g-1", "ann@example.com", "Ann");
        pressGoogleInDialog();
        agree();
        finishSignIn();
        String update = awaitHeard();
        assertTrue(update, update.startsWith("update "));
        awaitPush(new JSONObject(update.substring(7)).getString("memberid"), 2);

        StandInServer.appStatus = "maintenance";
        SocialLoginManager.getInstance().login(activity, SocialLoginManager.getInstance().getLastLoginType(), listener());
        assertEquals("maintenance", awaitHeard());
    }

    @Test
    public void cancelledSignInKeepsTheDialogAndAnUnregisteredChannelIsRefused() throws Exception {
        Dialog dialog = pressGoogleInDialog();
        agree();
        finishSignIn(); // no test account: the user backs out of Google's screen
        waitFor(() -> activity.getString(ChannelStrings.login_cancelled).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertTrue(heard.isEmpty());
        assertTrue(StandInServer.members.isEmpty());

        GoogleSignIn.setTestAccount("g-1", "ann@example.com", "Ann");
        pressGoogle(dialog);
        finishSignIn();
        awaitUser(2);

        try {
            SocialLoginManager.getInstance().login(activity, ChannelType.FACEBOOK, listener());
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("FACEBOOK"));
        }
        assertTrue(heard.isEmpty());
    }

    @Test
    public void googleAccountWithoutIdFailsAndIsReportedToTheCustomLog() {
        GoogleSignIn.setTestAccount("", "ann@example.com", "Ann");
        SocialLoginManager.getInstance().login(activity, ChannelType.GOOGLE, listener());
        agree();
        finishSignIn();
        assertEquals("error 2", awaitHeard());
        assertTrue(StandInServer.members.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the custom log's flush interval
        waitFor(() -> StandInServer.customLogs.toString().contains("username empty finally! - ann@example.com"));
        assertTrue(StandInServer.customLogs.toString().contains("\"tag\":\"googlesignin\""));
    }
}
