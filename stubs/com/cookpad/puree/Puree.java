// Stand-in for Puree (com.cookpad.puree, not served): send() serializes a log with Gson and hands
// it to the buffered outputs registered for its class, which flush on a timer of the main looper
// (outputs send asynchronously). A new initialize() replaces the previous configuration and stops
// its timer; logs sent before any initialize() are dropped.
package com.cookpad.puree;

import android.os.Handler;
import android.os.Looper;

import com.cookpad.puree.outputs.PureeBufferedOutput;
import com.google.gson.Gson;

public class Puree {
    private static final Gson gson = new Gson();
    private static PureeConfiguration configuration;
    private static Handler timer;

    public static synchronized void initialize(PureeConfiguration conf) {
        if (timer != null) {
            timer.removeCallbacksAndMessages(null);
        }
        timer = new Handler(Looper.getMainLooper());
        configuration = conf;
        for (PureeBufferedOutput output : conf.getAllOutputs()) {
            output.initialize(timer);
        }
    }

    public static synchronized void send(PureeLog log) {
        if (configuration == null) {
            return;
        }
        for (PureeBufferedOutput output : configuration.getOutputs(log.getClass())) {
            output.receive(gson.toJsonTree(log).getAsJsonObject());
        }
    }
}
