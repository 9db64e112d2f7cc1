/*
 * Reads app, device, memory, battery, advertising-id and network details for one Context through
 * six library modules built together in the constructor. Each getter wraps its single library call
 * in a try block and returns a fixed fallback instead of throwing, so callers get a string in
 * every case. The advertising id is the one value delivered through a callback rather than
 * returned.
 */
package io.lorrerel.common;

import android.content.Context;

public class LorreRelDeviceInfo {

    /**
     * These module fields stay null if the constructor fails before reaching them.
     */
    private github.nisrulz.easydeviceinfo.base.EasyAppMod appInfo;
    private github.nisrulz.easydeviceinfo.base.EasyDeviceMod deviceInfo;
    private github.nisrulz.easydeviceinfo.base.EasyMemoryMod systemInfo;
    private github.nisrulz.easydeviceinfo.base.EasyBatteryMod hardwareInfo;
    private github.nisrulz.easydeviceinfo.ads.EasyAdsMod adInfo;
    private github.nisrulz.easydeviceinfo.base.EasyNetworkMod networkInfo;

    public LorreRelDeviceInfo(Context context) {
        // Modules are created in order, and the first exception stops the rest. For example, if
        // EasyMemoryMod throws, appInfo and deviceInfo are usable but systemInfo and everything
        // after it stay null. Calls on those null fields then throw NullPointerException, which
        // each getter's catch turns into its fallback value.
        try {
            this.appInfo = new github.nisrulz.easydeviceinfo.base.EasyAppMod(context);
            this.deviceInfo = new github.nisrulz.easydeviceinfo.base.EasyDeviceMod(context);
            this.systemInfo = new github.nisrulz.easydeviceinfo.base.EasyMemoryMod(context);
            this.hardwareInfo = new github.nisrulz.easydeviceinfo.base.EasyBatteryMod(context);
            this.adInfo = new github.nisrulz.easydeviceinfo.ads.EasyAdsMod(context);
            this.networkInfo = new github.nisrulz.easydeviceinfo.base.EasyNetworkMod(context);
        } catch (Exception e) {
            LorrerelLog.logError("LorreRelDeviceInfo", e);
        }
    }

    /**
     * The result arrives through the callback, not as a return value.
     */
    public void getAdid(github.nisrulz.easydeviceinfo.ads.EasyAdsMod.AdIdentifierCallback callback) {

        try {
            adInfo.getAndroidAdId(callback);
        } catch (Exception e) {
            LorrerelLog.logError("getAdid", e);
            // On failure the callback still gets onSuccess with an empty id, so a caller waiting
            // on it is answered; a null callback only gets the log entry.
            if (callback != null)
                callback.onSuccess("", true);
        }
    }

    public String getAppVersion() {
        try {
            return appInfo.getAppVersion();
        } catch (Exception e) {
            LorrerelLog.logError("getAppVersion", e);
            // The same "unknown" fallback is returned by every plain string getter here, so
            // callers can test for that one value.
            return "unknown";
        }
    }

    public String getAppVersionCode() {
        try {
            return appInfo.getAppVersionCode();
        } catch (Exception e) {
            LorrerelLog.logError("getAppVersionCode", e);
            return "unknown";
        }
    }

    public String getModel() {
        try {
            return deviceInfo.getModel();
        } catch (Exception e) {
            // The log tag differs from the method name, which matters when searching logs for this
            // failure.
            LorrerelLog.logError("getDeviceModel", e);
            return "unknown";
        }
    }

    public String getVersion() {
        try {
            return deviceInfo.getOSVersion();
        } catch (Exception e) {
            LorrerelLog.logError("getDeviceOSVersion", e);
            return "unknown";
        }
    }

    public String getBrand() {
        try {
            return deviceInfo.getBuildBrand();
        } catch (Exception e) {
            LorrerelLog.logError("getBrand", e);
            return "unknown";
        }
    }

    public String getNetworkType() {
        try {
            // Maps the library's network type constants to display strings. For example,
            // CELLULAR_3G gives "Cellular 3G".
            switch (this.networkInfo.getNetworkType()) {
                case github.nisrulz.easydeviceinfo.base.NetworkType.WIFI_WIFIMAX:
                    return "WIFI";
                case github.nisrulz.easydeviceinfo.base.NetworkType.CELLULAR_UNKNOWN:
                    return "Unknown";
                case github.nisrulz.easydeviceinfo.base.NetworkType.CELLULAR_2G:
                    return "Cellular 2G";
                case github.nisrulz.easydeviceinfo.base.NetworkType.CELLULAR_3G:
                    return "Cellular 3G";
                case github.nisrulz.easydeviceinfo.base.NetworkType.CELLULAR_4G:
                    return "Cellular 4G";
                case github.nisrulz.easydeviceinfo.base.NetworkType.CELLULAR_UNIDENTIFIED_GEN:
                    return "Cellular Unidentified Generation";
            }
            // Reached for any type not listed above; the "(default)" suffix tells this case apart
            // from the catch branch and from CELLULAR_UNKNOWN, which both return plain "Unknown".
            return "Unknown (default)";
        } catch (Exception e) {
            // This catch returns without writing a log entry, unlike the other getters.
            return "Unknown";
        }

    }

    public String getPackageName() {
        try {
            return appInfo.getPackageName();
        } catch (Exception e) {
            LorrerelLog.logError("getPackageName", e);
            return "unknown";
        }
    }
}
