/*
 * Exercises showNotice both from AppActivity's intro mode and outside it, with banners served by
 * StandInServer. Each test launches the app and destroys it afterwards. notice waits for the next
 * showing notice dialog that differs from the one given, so successive shows can be told apart.
 * asked counts the NoticeApp requests the server has received, which shows whether a show call
 * contacted the server at all.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.cocos.game.AppActivity;
import com.rd.PageIndicatorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import server.StandInServer;
import testsupport.StandInTest;

/** showNotice: AppActivity's intro notice, and the notice outside intro mode, with the server's banners. */
public class LorreRelNoticeDialogTest extends StandInTest {
    private ActivityController<AppActivity> app;
    private AppActivity activity;

    @Before
    public void startApp() {
        app = launchApp();
        activity = app.get();
    }

    @After
    public void stopApp() {
        app.pause().stop().destroy();
    }

    /** The notice dialog shown next after the given one. */
    private static Dialog notice(Dialog previous) {
        // Passing the previous dialog keeps a still-recorded old dialog from satisfying the wait;
        // the first show passes null.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LorreRelNoticeDialog && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static int asked() {
        // Counts how many NoticeApp requests StandInServer has logged so far.
        return Collections.frequency(StandInServer.operations, "NoticeApp");
    }

    @Test
    public void introNoticeShowsItsBannerPagesOpensTheirLinksAndShowsOnceADay() {
        // StandInServer already holds one notice, so adding this one gives the pager two pages.
        StandInServer.notices.add(new StandInServer.Notice("banner-2.png", "https://example.com/event", ""));
        AppActivity.showNotice();
        Dialog dialog = notice(null);
        ViewPager pager = dialog.findViewById(101);
        assertEquals(2, pager.getAdapter().getCount());
        // Waits until both pages exist and the second banner image has loaded into its ImageView.
        waitFor(() -> pager.getChildCount() == 2 && ((ImageView) pager.getChildAt(1)).getDrawable() instanceof BitmapDrawable);

        // a tap on the indicator's second dot turns to the second banner
        PageIndicatorView indicator = dialog.findViewById(102);
        // An ACTION_UP at one pixel inside the right edge lands on the last of the two dots, so
        // the pager moves to page 1.
        indicator.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, indicator.getWidth() - 1, 1, 0));
        assertEquals(1, pager.getCurrentItem());

        pager.getChildAt(1).performClick();
        // A banner with a link opens it through an ACTION_VIEW intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/event", opened.getDataString());

        // "don't show again today", then close: the same day, intro mode asks nothing and shows nothing
        assertEquals(View.VISIBLE, dialog.findViewById(103).getVisibility());
        click(dialog.findViewById(103));
        click(dialog.findViewById(104));
        assertFalse(dialog.isShowing());
        int asked = asked();
        AppActivity.showNotice();
        // Runs anything already posted to the main thread, so a dialog could not still be on its
        // way.
        shadowOf(Looper.getMainLooper()).idle();
        // The same day, after the box was ticked, intro mode sends no request and the closed
        // dialog stays the latest.
        assertEquals(asked, asked());
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // outside intro mode it always asks and shows, without the check box
        LorreRelManager.getInstance().showNotice(activity, false, null);
        assertEquals(View.GONE, notice(dialog).findViewById(103).getVisibility());
    }

    @Test
    public void aBannerWithoutLinkHandsItsSchemeToTheListenerAndNoNoticesShowNothing() {
        // Replaces the first notice with one that has an empty link and a scheme, so the banner
        // takes the scheme path.
        StandInServer.notices.set(0, new StandInServer.Notice("banner-1.png", "", "game://shop"));
        String[] scheme = new String[1];
        LorreRelManager.getInstance().showNotice(activity, false, s -> scheme[0] = s);
        Dialog dialog = notice(null);
        ViewPager pager = dialog.findViewById(101);
        waitFor(() -> pager.getChildCount() == 1);
        click(pager.getChildAt(0));
        assertEquals("game://shop", scheme[0]);
        // Handing the scheme to the listener also closes the dialog.
        assertFalse(dialog.isShowing());

        StandInServer.notices.clear();
        int asked = asked();
        LorreRelManager.getInstance().showNotice(activity, false, null);
        // With no notices, the server is still asked once, but no new dialog appears.
        waitFor(() -> asked() == asked + 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
