/*
 * Checks that a custom log is held and only reaches StandInServer.customLogs once the main
 * looper's virtual clock has advanced five seconds.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.game.AppActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.StandInServer;
import testsupport.StandInTest;

public class AnalyticsLoggerTest extends StandInTest {
    @Test
    public void customLogReachesTheCollectorAtTheNextFlush() {
        ActivityController<AppActivity> app = launchApp();
        AnalyticsLogger.sendCustomLog("billing-google", "[doPurchase] Not found in inventory");
        // At 4900 ms of virtual time nothing has arrived; the next 100 ms reaches the five-second
        // mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(StandInServer.customLogs.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // waitFor is used because delivery to the server may finish after the looper step returns.
        waitFor(() -> !StandInServer.customLogs.isEmpty());
        JsonObject log = StandInServer.customLogs.get(0);
        assertEquals("billing-google", log.get("tag").getAsString());
        assertEquals("[doPurchase] Not found in inventory", log.get("body").getAsString());
        app.pause().stop().destroy();
    }
}
