package app.logging;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import com.navercorp.nelo2.android.e;
import com.navercorp.nelo2.android.r;

import io.lorrerel.common.LorrerelLog;

/**
 * Static helpers. log forwards a message only while r.Q() is true.
 */
public class NeloLogger {
    public static void log(String message) {
        if (r.Q() == true) {
            r.f("", message);
        }
    }

    public static void init(Application application) {
        initialize(application, false);
    }

    /**
     * Returns at once while r.Q() is true. The app version falls back to "0" when the package
     * lookup fails, and an empty project id stops the setup before r.O is called.
     */
    public static void initialize(Application application, boolean isBeta) {
        if (r.Q() == true) {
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


        // isBeta only selects which collector endpoint is passed to r.O.
        if (isBeta) {
            r.O(application, "https://beta-elsa-col.ncloud.com/_store", new e(), projectId, appVersion);
        }
        else {
            r.O(application, "https://elsa-col.ncloud.com/_store", new e(), projectId, appVersion);
        }

    }
}
