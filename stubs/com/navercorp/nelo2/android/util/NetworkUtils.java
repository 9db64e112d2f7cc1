// Stand-in for NELO2's NetworkUtils (com.navercorp.nelo2, not served): the device's network type
// and address, and whether an event may be sent now under the send mode.
package com.navercorp.nelo2.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.navercorp.nelo2.android.NeloSendMode;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils {
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null || !info.isConnected() ? "None" : info.getTypeName();
    }

    /** The device's first non-loopback IPv4 address, or "127.0.0.1". */
    public static String getHost(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            NeloLog.debug(true, "[NELO2] NetworkUtils", "getHost failed : " + e);
        }
        return "127.0.0.1";
    }

    /** Sendable when a network is connected; the wifi-only mode also needs that network to be wifi. */
    public static boolean isSendable(Context context, NeloSendMode sendMode) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        return sendMode != NeloSendMode.ONLY_WIFI_WITHOUT_FILE_SAVE || info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
