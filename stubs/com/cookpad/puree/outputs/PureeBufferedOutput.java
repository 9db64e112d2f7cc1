// Stand-in for Puree's PureeBufferedOutput (com.cookpad.puree, not served): keeps the logs it
// receives in memory and, every flush interval, hands the oldest ones (at most logsPerRequest) to
// emit(); they leave the buffer when emit reports success, and are tried again at the next
// interval when it reports failure.
package com.cookpad.puree.outputs;

import android.os.Handler;

import com.cookpad.puree.async.AsyncResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public abstract class PureeBufferedOutput {
    /**
     * Logs wait only in this list, so any not yet emitted are lost with the process; Puree's
     * buffered output keeps them in on-device storage until they are emitted.
     */
    private final List<JsonObject> buffer = new ArrayList<>();
    private OutputConfiguration conf;
    private boolean emitting;

    public OutputConfiguration configure(OutputConfiguration conf) {
        return conf;
    }

    public abstract String type();

    public abstract void emit(JsonArray logs, AsyncResult result);

    /** Called by Puree.initialize: reads the configuration and starts the flush timer. */
    public void initialize(final Handler timer) {
        conf = configure(new OutputConfiguration());
        final long interval = conf.getFlushIntervalMillis();
        timer.postDelayed(new Runnable() {
            @Override
            public void run() {
                flush();
                timer.postDelayed(this, interval);
            }
        }, interval);
    }

    public synchronized void receive(JsonObject log) {
        buffer.add(log);
    }

    private void flush() {
        final int count;
        JsonArray logs = new JsonArray();
        synchronized (this) {
            if (emitting || buffer.isEmpty()) {
                return;
            }
            count = Math.min(buffer.size(), Math.max(conf.getLogsPerRequest(), 1));
            for (int i = 0; i < count; i++) {
                logs.add(buffer.get(i));
            }
            emitting = true;
        }
        emit(logs, new AsyncResult() {
            @Override
            public void success() {
                synchronized (PureeBufferedOutput.this) {
                    buffer.subList(0, count).clear();
                    emitting = false;
                }
            }

            @Override
            public void fail() {
                synchronized (PureeBufferedOutput.this) {
                    emitting = false;
                }
            }
        });
    }
}
