/*
 * Drives whole sign-in flows as the app does: each test launches the activity, calls
 * SocialLoginManager or LorreRelManager, plays the user's part by clicking dialog views by id, and
 * then checks what the listeners heard and what StandInServer recorded. Every callback appends one
 * line to a shared list, and awaitHeard waits for and removes the oldest, so each assertion uses
 * up exactly one outcome in arrival order and an empty list at the end shows nothing else was
 * reported. The Google test account is cleared before and after every test so no signed-in account
 * carries over.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.cocos.game.AppActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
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
 * The dialog login, the next start's login, logout, member deletion and linking from AppActivity's
 * bridge are in AppActivityTest.
 */
public class SocialLoginManagerTest extends StandInTest {
    private ActivityController<AppActivity> controller;
    private Activity activity;
    /** What the listeners heard, in order: "success {user json}", "done", "update", "maintenance", "cancel", "error CODE". */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * The last user a success reported, kept so a test can read fields the heard line does not
     * show; volatile so the test thread sees a value written by the callback on another thread.
     */
    private volatile UserInfo user;

    @Before
    public void startApp() {
        // With no account set, a Google sign-in cannot succeed until a test sets one itself.
        GoogleSignIn.setTestAccount(null, null, null);
        // start-up ends with the agreement settings fetched: a login started while they are on their
        // way is dropped (LorreRelManager.initializeGdpr)
        controller = launchApp();
        activity = controller.get();
    }

    @After
    public void closeApp() {
        controller.destroy();
        GoogleSignIn.setTestAccount(null, null, null);
    }

    private LoginDialogListener<UserInfo> listener() {
        return new LoginDialogListener<UserInfo>() {
            // The user is recorded as JSON after a fixed "success " prefix, which awaitUser cuts
            // off by its eight characters.
            public void onSuccess(UserInfo user) { SocialLoginManagerTest.this.user = user; heard.add("success " + user.toJsonString()); }
            public void onError(LorreRelError error) { heard.add("error " + error.getCode()); }
            public void onCancel() { heard.add("cancel"); }
            // The update case carries the signed-in user as its payload, so it is recorded like a
            // success, under the seven characters of "update ".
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
        // Blocks through waitFor until something is heard, then removes the oldest entry so the
        // next call sees the outcome after it.
        waitFor(() -> !heard.isEmpty());
        return heard.remove(0);
    }

    /** The user of a successful sign-in, once the push registrations it ends with are in. */
    private JSONObject awaitUser() throws Exception {
        String answer = awaitHeard();
        assertTrue(answer, answer.startsWith("success "));
        awaitSignInEnd();
        // substring(8) drops "success ", leaving only the user's JSON.
        return new JSONObject(answer.substring(8));
    }

    /** AppActivity's login dialog (the Google channel only) with its Google button pressed. */
    private Dialog pressGoogleInDialog() {
        SocialLoginManager.getInstance().showLoginDialog(activity,
                new ChannelLoginBuilder(new ArrayList<>(Collections.singletonList(ChannelType.GOOGLE))), listener());
        return pressGoogle(ShadowDialog.getLatestDialog());
    }

    private Dialog pressGoogle(Dialog dialog) {
        // Channel buttons carry the id 1000 plus the channel's ordinal, so this finds the Google
        // button in any login dialog, including one that is not the latest.
        dialog.findViewById(1000 + ChannelType.GOOGLE.ordinal()).performClick();
        return dialog;
    }

    /** Agrees to everything in the agreement dialog, which the first login shows. */
    private void agree() {
        Dialog consent = ShadowDialog.getLatestDialog();
        // Fails at once if the latest dialog is not a showing ConsentDialog, so a flow that
        // skipped the agreement or closed it early is caught here.
        assertTrue(consent instanceof ConsentDialog && consent.isShowing());
        consent.findViewById(200).performClick();
        consent.findViewById(205).performClick();
    }

    /** Runs the Google sign-in screen the login started, and hands its result back as the system would. */
    private void finishSignIn() {
        // Polls signInScreen until it reports the screen handled; with no test account set, the
        // result comes back as a cancel.
        waitFor(() -> signInScreen(activity));
    }

    private Member member(String memberId) {
        // Reads the server's record directly, so a test can check fields that no callback reports.
        return StandInServer.members.get(memberId);
    }

    @Test
    public void guestLoginCreatesTheDevicesGuestAndFindsItAgain() throws Exception {
        SocialLoginManager.getInstance().login(activity, ChannelType.GUEST, listener());
        agree();
        String memberId = awaitUser().getString("memberid");
        assertNotNull(member(memberId).deviceId);
        assertEquals(ChannelType.GUEST, SocialLoginManager.getInstance().getLastLoginType());
        SocialLoginManager.getInstance().logout(activity, done());
        assertEquals("done", awaitHeard());
        SocialLoginManager.getInstance().login(activity, ChannelType.GUEST, listener());
        assertEquals(memberId, awaitUser().getString("memberid"));
        assertEquals(1, StandInServer.members.size());
    }

    @Test
    public void plugInAndThirdPartyLoginsSignInTheExternalUser() throws Exception {
        // a Google account the plug-in server knows signs in as its external user, with no linking
        StandInServer.plugInUser("google", "g-1", "ext-7");
        GoogleSignIn.setTestAccount("g-1", "ann@example.com", "Ann");
        pressGoogleInDialog();
        agree();
        finishSignIn();
        String memberId = awaitUser().getString("memberid");
        assertEquals("ext-7", member(memberId).externalId);
        // No link row exists, which shows the plug-in's user was signed in directly rather than
        // linked to a new member.
        assertTrue(StandInServer.links.isEmpty());
        assertEquals(ChannelType.GOOGLE, SocialLoginManager.getInstance().getLastLoginType());

        // The third-party path answers with the member id alone, so it is recorded bare, without a
        // prefix.
        LorreRelManager.getInstance().doLoginByThirdPartySDK(activity, "ext-9", "thirdpartysdk", new ResultCallback<String>() {
            public void onSuccess(String id) { heard.add(id); }
            public void onError(LorreRelError error) { heard.add("error " + error.getCode()); }
        });
        String otherId = awaitHeard();
        awaitSignInEnd();
        assertEquals("ext-9", member(otherId).externalId);
        // The manager's current member has switched to the third-party user.
        assertEquals(otherId, LorreRelManager.getInstance().getMemberId());
        assertEquals(ChannelType.THIRDPARTYSDK, SocialLoginManager.getInstance().getLastLoginType());
    }

    @Test
    public void guestLinksGoogleAndUnlinksIt() throws Exception {
        SocialLoginManager.getInstance().login(activity, ChannelType.GUEST, listener());
        agree();
        String memberId = awaitUser().getString("memberid");

        GoogleSignIn.setTestAccount("g-2", "bo@example.com", "Bo");
        // Linking while signed in as a guest keeps the same member and adds the Google user id to
        // it, which both the success payload and the single link row show.
        SocialLoginManager.getInstance().createLinking(activity, ChannelType.GOOGLE, listener());
        finishSignIn();
        String answer = awaitHeard();
        assertTrue(answer, answer.startsWith("success "));
        JSONObject linked = new JSONObject(answer.substring(8));
        assertEquals(memberId, linked.getString("memberid"));
        assertEquals("g-2", linked.getString("userid"));
        assertEquals(1, StandInServer.links.size());
        assertEquals(memberId, StandInServer.links.get(0).memberId);
        assertEquals("g-2", StandInServer.links.get(0).userId);
        assertEquals(ChannelType.GOOGLE, SocialLoginManager.getInstance().getLastLoginType());

        // Unlinking removes the row, signs Google out and sets the last login type back to GUEST.
        SocialLoginManager.getInstance().deleteLinking(activity, ChannelType.GOOGLE, done());
        assertEquals("done", awaitHeard());
        assertTrue(StandInServer.links.isEmpty());
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        assertEquals(ChannelType.GUEST, SocialLoginManager.getInstance().getLastLoginType());
    }

    /** The withdrawn-member question of a sign-in, once it shows. */
    private AlertDialog awaitWithdrawQuestion(AlertDialog before) {
        // Passing the previous question makes the wait skip a dialog already seen, since
        // getLatestAlertDialog keeps returning the last one shown.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void withdrawnMemberIsAnsweredOnlyAfterTheQuestionAndUnlinksItsLastAccount() throws Exception {
        GoogleSignIn.setTestAccount("g-1", "ann@example.com", "Ann");
        pressGoogleInDialog();
        agree();
        finishSignIn();
        String memberId = awaitUser().getString("memberid");
        assertEquals("Ann", user.getName());
        SocialLoginManager.getInstance().deleteMember(activity, done());
        assertEquals("done", awaitHeard());

        SocialLoginManager.getInstance().login(activity, ChannelType.GOOGLE, listener());
        finishSignIn();
        AlertDialog question = awaitWithdrawQuestion(null);
        // Declining gives exactly one error 409 and nothing after it.
        click(question.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("error 409", awaitHeard());
        assertTrue(heard.isEmpty());

        // still signed in to Google: the account is read without the sign-in screen
        SocialLoginManager.getInstance().login(activity, ChannelType.GOOGLE, listener());
        // The question must be a new dialog, not the one declined above.
        click(awaitWithdrawQuestion(question).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(memberId, awaitUser().getString("memberid"));
        assertNull(member(memberId).withdrewAt);

        SocialLoginManager.getInstance().deleteLinking(activity, ChannelType.GOOGLE, done());
        assertEquals("done", awaitHeard());
        assertTrue(StandInServer.links.isEmpty());
    }

    @Test
    public void updateAndMaintenanceReachTheirCallbacks() throws Exception {
        // With the server's app status set to update, the sign-in ends in onNeedUpdate instead of
        // onSuccess, still carrying the Google user.
        StandInServer.appStatus = "update";
        GoogleSignIn.setTestAccount("g-1", "ann@example.com", "Ann");
        pressGoogleInDialog();
        agree();
        finishSignIn();
        String update = awaitHeard();
        assertTrue(update, update.startsWith("update "));
        assertEquals("g-1", new JSONObject(update.substring(7)).getString("userid"));
        awaitSignInEnd();

        StandInServer.appStatus = "maintenance";
        // Logs in again with the last channel; under maintenance that is the only outcome heard.
        SocialLoginManager.getInstance().login(activity, SocialLoginManager.getInstance().getLastLoginType(), listener());
        assertEquals("maintenance", awaitHeard());
    }

    @Test
    public void cancelledSignInKeepsTheDialogSuccessClosesItAndAnUnregisteredChannelIsRefused() throws Exception {
        // A cancelled Google screen only shows a toast, keeps the login dialog open and makes no
        // member; a later success closes only the dialog it started from; an unregistered channel
        // throws at once.
        Dialog dialog = pressGoogleInDialog();
        agree();
        finishSignIn(); // no test account: the user backs out of Google's screen
        waitFor(() -> activity.getString(ChannelStrings.login_cancelled).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertTrue(heard.isEmpty());
        assertTrue(StandInServer.members.isEmpty());

        GoogleSignIn.setTestAccount("g-1", "ann@example.com", "Ann");
        SocialLoginManager.getInstance().showLoginDialog(activity, new ChannelLoginBuilder(new ArrayList<>()), listener());
        Dialog other = ShadowDialog.getLatestDialog();
        // A dialog built with an empty channel list still lays out: the view two levels above id
        // 102 has a fixed height of zero or more, not the negative MATCH_PARENT or WRAP_CONTENT
        // constants.
        assertTrue(((View) other.findViewById(102).getParent().getParent()).getLayoutParams().height >= 0);
        // The first dialog's button is pressed again, so the success must close that dialog and
        // leave the second one showing.
        pressGoogle(dialog);
        finishSignIn();
        awaitUser();
        assertFalse(dialog.isShowing());
        assertTrue(other.isShowing());

        try {
            // FACEBOOK is not registered here, so login throws an IllegalStateException naming it
            // before any listener is called.
            SocialLoginManager.getInstance().login(activity, ChannelType.FACEBOOK, listener());
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("FACEBOOK"));
        }
        assertTrue(heard.isEmpty());
    }

    @Test
    public void googleAccountWithoutIdFailsAndIsReportedToTheCustomLog() {
        // An empty Google user id makes the sign-in fail with error 2, creates no member and
        // leaves a message in the custom log.
        GoogleSignIn.setTestAccount("", "ann@example.com", "Ann");
        SocialLoginManager.getInstance().login(activity, ChannelType.GOOGLE, listener());
        agree();
        finishSignIn();
        assertEquals("error 2", awaitHeard());
        assertTrue(StandInServer.members.isEmpty());
        // Moves the main looper's clock five seconds on so the custom log's timed flush runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the custom log's flush interval
        waitFor(() -> StandInServer.customLogs.toString().contains("username empty finally! - ann@example.com"));
        assertTrue(StandInServer.customLogs.toString().contains("\"tag\":\"googlesignin\""));
    }
}
