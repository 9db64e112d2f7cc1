package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.JsbBridge;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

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

    @Before
    public void resetServer() {
        StandInServer.reset();
        JsbBridge.sent.clear();
    }

    /**
     * Waits until the SDK's start-up is over: initialized, with the agreement settings fetched (a
     * login started while they are fetched is dropped, as the SDK says).
     */
    public static void waitForStartUp() {
        waitFor(() -> LorreRelManager.getInstance().isInitialized() && LorreRelManager.getInstance().getGdprData() != null);
    }

    /**
     * Runs the main looper, where the SDK's answers arrive from its network threads, until the
     * condition holds; fails after thirty seconds (slower machines too).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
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
