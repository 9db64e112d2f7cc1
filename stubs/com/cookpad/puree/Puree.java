// Stand-in for Puree (com.cookpad.puree, not served): send() serializes a log with Gson and hands
// it to the buffered outputs registered for its class, which flush on their own timer. A new
// initialize() replaces the previous configuration and stops its timer; logs sent before any
// initialize() are dropped.
package com.cookpad.puree;

import com.cookpad.puree.outputs.PureeBufferedOutput;
import com.google.gson.Gson;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class Puree {
    private static final Gson gson = new Gson();
    private static PureeConfiguration configuration;
    private static ScheduledExecutorService executor;

    public static synchronized void initialize(PureeConfiguration conf) {
        if (executor != null) {
            executor.shutdownNow();
        }
        executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "puree");
                thread.setDaemon(true);
                return thread;
            }
        });
        configuration = conf;
        for (PureeBufferedOutput output : conf.getAllOutputs()) {
            output.initialize(executor);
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
