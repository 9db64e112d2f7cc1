package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.cocos.game.AppActivity;
import com.rd.PageIndicatorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import testsupport.StandInTest;

public class LorreRelNoticeDialogTest extends StandInTest {
    private ActivityController<AppActivity> app;
    private AppActivity activity;

    @Before
    public void startApp() {
        app = Robolectric.buildActivity(AppActivity.class).setup();
        activity = app.get();
        waitForStartUp();
    }

    @After
    public void stopApp() {
        app.pause().stop().destroy();
    }

    private static Dialog notice() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LorreRelNoticeDialog);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void noticeShowsItsBannerPagesAndATapOpensTheBannersLink() {
        StandInServer.notices.add(new StandInServer.Notice("banner-2.png", "https://example.com/event", ""));
        AppActivity.showNotice();
        Dialog dialog = notice();
        ViewPager pager = dialog.findViewById(101);
        assertEquals(2, pager.getAdapter().getCount());
        waitFor(() -> pager.getChildCount() == 2 && ((ImageView) pager.getChildAt(1)).getDrawable() instanceof BitmapDrawable);

        // a tap on the indicator's second dot turns to the second banner
        PageIndicatorView indicator = dialog.findViewById(102);
        indicator.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, indicator.getWidth() - 1, 1, 0));
        assertEquals(1, pager.getCurrentItem());

        pager.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/event", opened.getDataString());
    }

    @Test
    public void aBannerWithoutLinkHandsItsSchemeToTheListenerAndCloses() {
        StandInServer.notices.set(0, new StandInServer.Notice("banner-1.png", "", "game://shop"));
        String[] scheme = new String[1];
        LorreRelManager.getInstance().showNotice(activity, false, s -> scheme[0] = s);
        Dialog dialog = notice();
        ViewPager pager = dialog.findViewById(101);
        waitFor(() -> pager.getChildCount() == 1);
        pager.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("game://shop", scheme[0]);
        assertFalse(dialog.isShowing());
    }
}
