package io.lorrerel.common;

/**
 * Every message passes through with the "LORREREL: " prefix added.
 */
public class LorrerelLog
{
    private static LineNumberTree logger = new LineNumberTree();

    public static void logVerbose(String message)
    {
        timber.log.Timber.v("LORREREL: " + message);
    }

    public static void logDebug(String message)
    {
        timber.log.Timber.d("LORREREL: " + message);
    }

    public static void logError(String message, Throwable e) { timber.log.Timber.e(e, "LORREREL: " + message); }

    public static void logWarning(String message)
    {
        timber.log.Timber.w("LORREREL: " + message);
    }

    /**
     * initLogger passes the shared LineNumberTree to plant(). logReset calls uprootAll() and then passes a new
     * AndroidLogTree to plant().
     */
    public static void initLogger()
    {
        timber.log.Timber.plant(logger);
    }

    public static void logWithPriority(int priority, String message)
    {
        timber.log.Timber.log(priority, "LORREREL: " + message);
    }

    public static void logDestroy()
    {
        // This is logged before uprootAll() runs.
        logVerbose("onDestroy");
        timber.log.Timber.uprootAll();
    }

    public static void logReset()
    {
        timber.log.Timber.uprootAll();
        timber.log.Timber.plant(new AndroidLogTree());
    }

    public static void logInfo(String message)
    {
        timber.log.Timber.i("LORREREL: " + message);
    }

    public static void logTrace(String message)
    {
        timber.log.Timber.wtf("LORREREL: " + message);
    }
}
