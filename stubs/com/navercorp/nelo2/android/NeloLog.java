// Stand-in for NELO2's NeloLog (com.navercorp.nelo2, not served): init() sets up a NeloTransport
// for the collector, and each log call builds an event through it and sends it on a background
// thread. The collector URL is the one the app passes, unless the app's string resource
// "nelo_report_server" is set, which then takes its place (runs point it at this machine).
package com.navercorp.nelo2.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.navercorp.nelo2.android.exception.NeloException;

import java.net.URI;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NeloLog {
    private static NeloTransport transport;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "nelo2");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized boolean isInit() {
        return transport != null;
    }

    public static synchronized void init(Application application, String reportServer, ProtocolFactory protocolFactory,
                                         String appId, String projectVersion) {
        String server = reportServer;
        int settingId = application.getResources().getIdentifier("nelo_report_server", "string", application.getPackageName());
        if (settingId != 0 && !TextUtils.isEmpty(application.getString(settingId))) {
            server = application.getString(settingId);
        }

        URI uri = URI.create(server);
        int port = uri.getPort() != -1 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);

        SharedPreferences prefs = application.getSharedPreferences("nelo2", Context.MODE_PRIVATE);
        String installId = prefs.getString("installId", null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            prefs.edit().putString("installId", installId).apply();
        }

        NeloStorage.setDirectory(application.getFilesDir());
        transport = new NeloTransport(application, appId, projectVersion, server, new ReportServer(port),
                null, installId, UUID.randomUUID().toString(), false);
    }

    public static void info(final String errorCode, final String message) {
        final NeloTransport current;
        synchronized (NeloLog.class) {
            current = transport;
        }
        if (current == null) {
            return;
        }
        final long time = System.currentTimeMillis();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    current.sendNeloEvent(current.createNeloEvent(message, LogLevel.INFO.name(), errorCode, null, time, null));
                } catch (NeloException e) {
                    Log.e("[NELO2] NeloLog", "event not sent : " + e.getMessage());
                }
            }
        });
    }
}
