package io.lorrerel.common;

/**
 * Every message passes through with the "LORREREL: " prefix added.
 */
public class LorrerelLog
{
    private static LineNumberTree logger = new LineNumberTree();

    public static void logVerbose(String message)
    {
        o.a.a.a("LORREREL: " + message);
    }

    public static void logDebug(String message)
    {
        o.a.a.b("LORREREL: " + message);
    }

    public static void logError(String message, Throwable e) { o.a.a.c(e, "LORREREL: " + message); }

    public static void logWarning(String message)
    {
        o.a.a.d("LORREREL: " + message);
    }

    /**
     * initLogger passes the shared LineNumberTree to f(). logReset calls g() and then passes a new
     * AndroidLogTree to f().
     */
    public static void initLogger()
    {
        o.a.a.f(logger);
    }

    public static void logWithPriority(int priority, String message)
    {
        o.a.a.e(priority, "LORREREL: " + message);
    }

    public static void logDestroy()
    {
        // This is logged before g() runs.
        logVerbose("onDestroy");
        o.a.a.g();
    }

    public static void logReset()
    {
        o.a.a.g();
        o.a.a.f(new AndroidLogTree());
    }

    public static void logInfo(String message)
    {
        o.a.a.h("LORREREL: " + message);
    }

    public static void logTrace(String message)
    {
        o.a.a.i("LORREREL: " + message);
    }
}
