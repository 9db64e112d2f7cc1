package app.logging;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import com.navercorp.nelo2.android.HttpsProtocolFactory;
import com.navercorp.nelo2.android.NeloLog;

import io.lorrerel.common.LorrerelLog;

/**
 * Static helpers. log forwards a message only while NeloLog.isInit() is true.
 */
public class NeloLogger {
    public static void log(String message) {
        if (NeloLog.isInit() == true) {
            NeloLog.info("", message);
        }
    }

    public static void init(Application application) {
        initialize(application, false);
    }

    /**
     * Returns at once while NeloLog.isInit() is true. The app version falls back to "0" when the package
     * lookup fails, and an empty project id stops the setup before NeloLog.init is called.
     */
    public static void initialize(Application application, boolean isBeta) {
        if (NeloLog.isInit() == true) {
            return;
        }

        Log.i("version", "LorreRelLogger : " + application.getApplicationContext().getResources().getString(LoggerResourceIds.versionStringRes));

        String appVersion = "";
        try {
            appVersion = application.getApplicationContext().getPackageManager().getPackageInfo(application.getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appVersion = "0";
        } catch (Exception e) {
            e.printStackTrace();
            appVersion = "0";
        }

        String projectId = application.getApplicationContext().getResources().getString(LoggerResourceIds.projectIdRes);

        if ("".equals(projectId)) {
            LorrerelLog.logDebug("You must set 'lorrerel_elsa_projectid' in build.gradle!");
            return;
        }

        Log.i("LorreRelLogger", "isBeta : " +  isBeta);


        // isBeta only selects which collector endpoint is passed to NeloLog.init.
        if (isBeta) {
            NeloLog.init(application, "https://beta-elsa-col.ncloud.com/_store", new HttpsProtocolFactory(), projectId, appVersion);
        }
        else {
            NeloLog.init(application, "https://elsa-col.ncloud.com/_store", new HttpsProtocolFactory(), projectId, appVersion);
        }

    }
}
