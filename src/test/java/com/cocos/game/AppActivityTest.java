package com.cocos.game;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.lorrerel.common.LorreRelManager;
import testsupport.StandInTest;

public class AppActivityTest extends StandInTest {
    @Test
    public void startInitializesTheSdkAgainstTheServer() {
        Robolectric.buildActivity(AppActivity.class).setup();
        waitFor(() -> LorreRelManager.getInstance().isInitialized());
        assertTrue(LorreRelManager.getInstance().isInitialized());
    }
}
