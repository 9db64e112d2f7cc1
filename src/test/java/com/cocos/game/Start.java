/*
 * Plays a script given in the script system property against a running AppActivity and prints a
 * transcript of what happens. run signs in the Google test account, stocks one store product and
 * sets the activity up. It then splits the script on semicolons and runs each step. A step either
 * calls an AppActivity method by reflection on the single game thread (call) or clicks a view in a
 * shown dialog by its text (tap). After every step, settle pumps the main looper until a second
 * passes with nothing new. report keeps counters of what it has already printed, and the list of
 * dialogs already seen, so each item is printed once; tap searches that same list.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.android.billingclient.api.BillingClient;
import com.cocos.lib.JsbBridge;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.lorrerel.common.LorreRelManager;
import testsupport.StandInTest;

/**
 * The start (README, "Start the program"): not a test, and not run by plain {@code mvn test}. It
 * starts the server stand-in, launches AppActivity, and plays the host and the game's script: each
 * step of -Dscript ("name args; tap Text; ...") calls a bridge method on the game thread, or taps a
 * shown dialog's button; every message to the script, dialog, toast and analytics event is printed.
 */
public class Start extends StandInTest {
    /**
     * A single thread, so script calls run one at a time and in order, apart from the main looper
     * that settle drives.
     */
    private final ExecutorService gameThread = Executors.newSingleThreadExecutor();
    /**
     * Dialogs already printed, oldest first; tap walks this list from the newest end.
     */
    private final List<Dialog> seen = new ArrayList<>();
    /**
     * How many bridge messages and toasts report has already counted, and the next index to print
     * in the Firebase and Adjust event lists.
     */
    private int sent, toasts, firebase, adjust;
    private ActivityController<AppActivity> app;

    @Test
    public void run() throws Exception {
        say("user: signs in to Google as player@example.com (sign-in stand-in's test account); store: sells gem_100 at $1.99, unpaid");
        GoogleSignIn.setTestAccount("g-1001", "player@example.com", "Player");
        BillingClient.addProduct("gem_100", "Gems", "100 gems", 1990000, "USD");
        // setup() takes the activity through create, start and resume before the script runs.
        app = Robolectric.buildActivity(AppActivity.class).setup();
        waitForStartUp();
        settle();
        // An empty or missing script splits into one empty step, which is skipped, so only the
        // start-up is shown.
        for (String step : System.getProperty("script", "").split(";")) {
            // Splits into at most two parts, the command word and the rest with its spaces kept:
            // "tap Buy now" gives "tap" and "Buy now".
            String[] s = step.trim().split("\\s+", 2);
            if (s[0].isEmpty()) {
                continue;
            }
            String rest = s.length > 1 ? s[1] : "";
            say((s[0].equals("tap") ? "user: " : "script: ") + step.trim());
            if (s[0].equals("tap")) {
                tap(rest);
            } else {
                call(s[0], rest);
            }
            // Settling after each step prints everything a step caused before the next step's line
            // appears.
            settle();
        }
        // Puts back the shared billing and sign-in state that the start of run changed.
        gameThread.shutdown();
        BillingClient.reset();
        GoogleSignIn.setTestAccount(null, null, null);
    }

    /** The script's call, on the game thread; JNI reflection reaches private and instance methods too. */
    private void call(String name, String rest) throws Exception {
        // The first declared method with the name is used, whatever its parameter count, so
        // overloads can't be picked.
        for (Method m : AppActivity.class.getDeclaredMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (m.getName().equals(name)) {
                // Splits into at most as many words as there are parameters, so the last parameter
                // takes the rest with its spaces; a step with fewer words than parameters throws
                // and ends the run.
                String[] words = types.length == 0 ? new String[0] : rest.trim().split("\\s+", types.length);
                Object[] args = new Object[types.length];
                for (int i = 0; i < args.length; i++) {
                    // Only int and boolean are converted; every other parameter gets the word as a
                    // String. Boolean.valueOf gives false for anything but "true" in any case.
                    args[i] = types[i] == int.class ? Integer.valueOf(words[i])
                            : types[i] == boolean.class ? Boolean.valueOf(words[i]) : words[i];
                }
                m.setAccessible(true);
                // The activity is passed even to static methods, where invoke ignores it. get()
                // blocks until the call ends, and an exception thrown inside comes back wrapped
                // and ends the run.
                Object result = gameThread.submit(() -> m.invoke(app.get(), args)).get();
                // Void methods give null, so only real return values are printed.
                if (result != null) {
                    say("returns: " + result);
                }
                return;
            }
        }
        say("no bridge method " + name);
    }

    /** The user's tap on the showing dialog's button with that text. */
    private void tap(String name) {
        // Newest dialog first; a dismissed dialog searches a null view, which find answers with
        // null.
        for (int i = seen.size() - 1; i >= 0; i--) {
            View v = find(seen.get(i).isShowing() ? seen.get(i).getWindow().getDecorView() : null, name);
            if (v != null) {
                // Matching text often sits in a non-clickable child, so this climbs to the nearest
                // clickable ancestor, or to the top view if none is clickable.
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                return;
            }
        }
        say("no button " + name);
    }

    /**
     * Depth-first search for the first TextView whose text equals the trimmed name, ignoring case;
     * a null or non-group view with no match gives null.
     */
    private static View find(View v, String name) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(name.trim())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the host until nothing new has happened for a second, printing what was shown. */
    private void settle() throws InterruptedException {
        // The deadline moves a second ahead whenever report finds news, so settle returns one
        // quiet second after the last event.
        long quiet = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < quiet) {
            shadowOf(Looper.getMainLooper()).idle();
            if (report()) {
                quiet = System.currentTimeMillis() + 1000;
            }
            // The pause lets the game thread and background work progress between looper passes.
            Thread.sleep(20);
        }
    }

    /**
     * Prints what is new since the last call and answers whether anything was. New bridge messages
     * only count as news here; their text is not printed.
     */
    private boolean report() {
        boolean news = JsbBridge.sent.size() > sent;
        sent = JsbBridge.sent.size();
        // A dialog is printed once, with its text, the first time it is seen showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!seen.contains(d)) {
                seen.add(d);
                say("dialog: " + text(d.getWindow().getDecorView(), new StringBuilder()).toString().trim());
                news = true;
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            say("toast: " + ShadowToast.getTextOfLatestToast());
            news = true;
        }
        // The loop update moves the index past each printed event and marks news.
        for (; firebase < FirebaseAnalytics.events.size(); firebase++, news = true) {
            say("Firebase event: " + FirebaseAnalytics.events.get(firebase));
        }
        for (; adjust < Adjust.events.size(); adjust++, news = true) {
            say("Adjust event: " + Adjust.events.get(adjust));
        }
        // Only one started-for-result intent is handled per call; because the call reports news,
        // settle keeps looping and handles any further intents on later passes.
        ShadowActivity.IntentForResult started = shadowOf(app.get()).getNextStartedActivityForResult();
        // An intent with no component names no class that can be run, so its action is only
        // printed and no result goes back.
        if (started != null && started.intent.getComponent() == null) {
            say("host: asked for " + started.intent.getAction());
            news = true;
        } else if (started != null) {
            say("host: runs " + started.intent.getComponent().getShortClassName() + " for its result");
            try {
                // Runs the named activity with the same intent, then hands its result code and
                // data straight to AppActivity with the original request code. The screen must set
                // its result during setup.
                Activity screen = Robolectric.buildActivity(
                        Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class), started.intent).setup().get();
                app.get().onActivityResult(started.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            news = true;
        }
        return news;
    }

    /**
     * Gathers, depth-first, each shown non-empty text as " [text]" and each WebView's last loaded
     * URL as " <url>", e.g. " [Title] [OK]".
     */
    private static StringBuilder text(View v, StringBuilder out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.append(" [").append(((TextView) v).getText()).append(']');
        } else if (v instanceof WebView) {
            out.append(" <").append(shadowOf((WebView) v).getLastLoadedUrl()).append('>');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            text(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static void say(String line) {
        System.out.println(line);
    }
}
