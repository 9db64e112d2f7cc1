// Stand-in for the ONE store IAP core utilities (store.iap.core.util, not served): written from
// PurchaseClientImpl's calls.
package store.iap.core.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs service calls on a background thread and posts results to the main thread.
 */
public class TaskExecutor {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Starts the task; if it hasn't finished after timeoutMillis it is cancelled and onTimeout
     * runs on the main thread. Null when the task can't be started.
     */
    public <T> Future<T> executeAsync(Callable<T> task, long timeoutMillis, final Runnable onTimeout) {
        final Future<T> future;
        try {
            future = executor.submit(task);
        } catch (Exception e) {
            Logger.error("TaskExecutor", "Async task throws exception " + e);
            return null;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    Logger.error("TaskExecutor", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }
        }, timeoutMillis);
        return future;
    }

    public void shutdown() {
        executor.shutdownNow();
    }
}
