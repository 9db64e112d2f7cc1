package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cocos.game.AppActivity;
import com.cocos.lib.JsbBridge;
import com.google.android.gms.auth.api.signin.SignInHubActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import io.lorrerel.common.LorreRelContentInfo;
import io.lorrerel.common.LorreRelManager;
import server.StandInServer;

/**
 * Base of the job tests: the server stand-in runs on this machine for each test class, with its
 * state reset before each test, and nothing is left of what the app sent to the script.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    @BeforeClass
    public static void startServer() throws IOException {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** The push registrations that this test's sign-ins end with, so far. */
    private static int registrations;

    /**
     * Zeroing registrations goes with the server reset, because awaitSignInEnd counts its target
     * from the same start as the freshly emptied sensRegistrations list.
     */
    @Before
    public void resetServer() {
        StandInServer.reset();
        JsbBridge.sent.clear();
        registrations = 0;
    }

    /** Starts the program, AppActivity, as the host does, and waits until its start-up is over. */
    public static ActivityController<AppActivity> launchApp() {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        waitForStartUp();
        return app;
    }

    /**
     * Waits until the SDK's start-up is over: initialized, with the agreement settings fetched (a
     * login started while they are fetched is dropped, as the SDK says).
     */
    public static void waitForStartUp() {
        waitFor(() -> LorreRelManager.getInstance().isInitialized() && LorreRelManager.getInstance().getGdprData() != null);
    }

    /** Waits for the project info, which start-up asks for last (LorreRelManager.ncpProjectId). */
    public static void awaitProjectInfo() {
        // The wait ends when the field equals "ncp-" plus getProjectId(): a project id of 42 needs
        // "ncp-42", and a field that is still null compares false.
        waitFor(() -> ("ncp-" + LorreRelManager.getInstance().getProjectId()).equals(sdkField("ncpProjectId")));
    }

    /** The SDK's member (LorreRelManager.member). */
    public static LorreRelContentInfo sdkMember() {
        return (LorreRelContentInfo) sdkField("member");
    }

    /**
     * Only fields declared on LorreRelManager itself are found, and a missing name or denied
     * access becomes an AssertionError that fails the test.
     */
    private static Object sdkField(String name) {
        try {
            Field field = LorreRelManager.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(LorreRelManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Call after each sign-in that succeeded: waits for the push registrations that it ends with,
     * its last requests (one, and one more from PushSettingCallback when the member agreed since the
     * SDK's member was last reset), so that none lands in the next step's or test's server state.
     * A test that changes the push setting itself waits for that setting's registration on its own.
     */
    public static void awaitSignInEnd() {
        // The total runs over the whole test, since the server list is only emptied in
        // resetServer. A sign-in whose member has agree info adds 2 and a later one without adds
        // 1, so the second waits for at least 3 entries. A null member throws NullPointerException
        // here.
        registrations += sdkMember().getAgreeInfo() != null ? 2 : 1;
        int count = registrations;
        waitFor(() -> StandInServer.sensRegistrations.size() >= count);
    }

    /**
     * Runs the Google sign-in screen that the activity started, as the host would, and hands its
     * result back; false while there is none.
     */
    public static boolean signInScreen(Activity activity) {
        // getNextStartedActivityForResult takes each intent off Robolectric's queue, so intents
        // for other screens met on the way are dropped.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(SignInHubActivity.class.getName())) {
                // Only create() runs; whatever result the screen has set by then is handed back.
                SignInHubActivity screen = Robolectric.buildActivity(SignInHubActivity.class, r.intent).create().get();
                shadowOf(activity).receiveResult(r.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                return true;
            }
        }
        return false;
    }

    /** Taps a view; what the tap posts (such as an alert dialog's button handler) runs too. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view in the tree that shows this text, or null. */
    public static View viewWithText(View view, String text) {
        // Depth-first in child order: the first view whose whole text equals the string wins, and
        // a view that is no ViewGroup ends the loop at once.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Runs the main looper, where the SDK's answers arrive from its network threads, until the
     * condition holds; fails after thirty seconds (slower machines too).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        // A condition that already holds returns without idling; otherwise each round idles the
        // looper and then sleeps 10 ms so the network threads can move.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
