/*
 * Checks that SDK log lines reach the log prefixed with "LORREREL: " and tagged with the calling
 * class and line. It first uses the tree the launched app installs, then, after logReset, a tree
 * that drops info lines but keeps warnings.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cocos.game.AppActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import testsupport.StandInTest;

public class LineNumberTreeTest extends StandInTest {
    private static int line() {
        // Frame 0 is line itself, so frame 1 is its caller; callers put the log call on the same
        // source line, so the two numbers match.
        return new Throwable().getStackTrace()[1].getLineNumber();
    }

    private static boolean logged(String message, String tag) {
        // The tag is matched as a regular expression, so "LorreRelManager:\\d+" accepts any line
        // number from that class.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("LORREREL: " + message) && l.tag.matches(tag));
    }

    @Test
    public void logLinesCarryTheirCallersClassAndLine() {
        ActivityController<AppActivity> app = launchApp();
        assertTrue(logged("setup", "LorreRelManager:\\d+"));
        int traced = line(); LorrerelLog.logInfo("traced");
        assertTrue(logged("traced", "LineNumberTreeTest:" + traced));

        // the release tree keeps warnings and errors only, tagged the same way
        LorrerelLog.logReset();
        LorrerelLog.logInfo("dropped");
        int kept = line(); LorrerelLog.logWarning("kept");
        assertFalse(logged("dropped", ".*"));
        assertTrue(logged("kept", "LineNumberTreeTest:" + kept));
        app.pause().stop().destroy();
    }
}
