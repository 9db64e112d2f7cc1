package io.lorrerel.common;

import android.content.Context;

public class LorreRelDeviceInfo {

    private i.a.a.b.b appInfo;
    private i.a.a.b.d deviceInfo;
    private i.a.a.b.e systemInfo;
    private i.a.a.b.c hardwareInfo;
    private i.a.a.a.a adInfo;
    private i.a.a.b.f_2 networkInfo;

    /**
     * Any failure here is logged and swallowed. Fields set before the failing constructor keep
     * their objects and the rest stay null, so the getters below then fail and return their
     * fallback values.
     */
    public LorreRelDeviceInfo(Context context) {
        try {
            this.appInfo = new i.a.a.b.b(context);
            this.deviceInfo = new i.a.a.b.d(context);
            this.systemInfo = new i.a.a.b.e(context);
            this.hardwareInfo = new i.a.a.b.c(context);
            this.adInfo = new i.a.a.a.a(context);
            this.networkInfo = new i.a.a.b.f_2(context);
        } catch (Exception e) {
            LorrerelLog.logError("LorreRelDeviceInfo", e);
        }
    }

    public void requestAdid(i.a.a.a.a.b callback) {

        try {
            adInfo.b(callback);
        } catch (Exception e) {
            LorrerelLog.logError("getAdid", e);
            // When the call throws, a non-null callback is still answered once with an empty
            // string and true.
            if (callback != null)
                callback.a("", true);
        }
    }

    /**
     * Every getter returns lowercase "unknown" on any exception, after logging it.
     */
    public String getAppVersion() {
        try {
            return appInfo.a();
        } catch (Exception e) {
            LorrerelLog.logError("getAppVersion", e);
            return "unknown";
        }
    }

    public String getAppVersionCode() {
        try {
            return appInfo.b();
        } catch (Exception e) {
            LorrerelLog.logError("getAppVersionCode", e);
            return "unknown";
        }
    }

    public String getDeviceModel() {
        try {
            return deviceInfo.a();
        } catch (Exception e) {
            LorrerelLog.logError("getDeviceModel", e);
            return "unknown";
        }
    }

    public String getDeviceOSVersion() {
        try {
            return deviceInfo.b();
        } catch (Exception e) {
            LorrerelLog.logError("getDeviceOSVersion", e);
            return "unknown";
        }
    }

    public String getNetworkType() {
        try {
            // Code 2 and a thrown exception both give "Unknown", and any unlisted code gives
            // "Unknown (default)". This getter does not log its exception, unlike the others.
            switch (this.networkInfo.a()) {
                case 1:
                    return "WIFI";
                case 2:
                    return "Unknown";
                case 3:
                    return "Cellular 2G";
                case 4:
                    return "Cellular 3G";
                case 5:
                    return "Cellular 4G";
                case 6:
                    return "Cellular Unidentified Generation";
            }
            return "Unknown (default)";
        } catch (Exception e) {
            return "Unknown";
        }

    }

    public String getPackageName() {
        try {
            return appInfo.c();
        } catch (Exception e) {
            LorrerelLog.logError("getPackageName", e);
            return "unknown";
        }
    }
}
