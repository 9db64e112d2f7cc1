// Stand-in for the ONE store IAP core utilities (store.iap.core.util, not served): written from
// PurchaseClientImpl's calls.
package store.iap.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public class PackageUtils {
    /** An int from the package's application meta-data, or defaultValue when it has none. */
    public static int getMetaDataInt(Context context, String packageName, String key, int defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return info.metaData == null ? defaultValue : info.metaData.getInt(key, defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The service that answers the intent; 3 (billing unavailable) when none does. */
    public static ResolveInfo resolveService(Context context, Intent intent) throws ServiceUnavailableException {
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        if (info == null || info.serviceInfo == null) {
            throw new ServiceUnavailableException(3);
        }
        return info;
    }
}
