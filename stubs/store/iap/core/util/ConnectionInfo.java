// Stand-in for the ONE store IAP core utilities (store.iap.core.util, not served): written from
// PurchaseClientImpl's calls.
package store.iap.core.util;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where the ONE store app's billing service lives: the store app's package, the one that
 * LorreRelManager.openAppStore opens.
 */
public class ConnectionInfo implements Parcelable {
    private static final String STORE_PACKAGE_NAME = "com.skt.skaf.A000Z00040";

    private final String servicePackageName;

    public ConnectionInfo(Context context) {
        this(STORE_PACKAGE_NAME);
    }

    private ConnectionInfo(String servicePackageName) {
        this.servicePackageName = servicePackageName;
    }

    public String getServicePackageName() {
        return servicePackageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(servicePackageName);
    }

    public static final Creator<ConnectionInfo> CREATOR = new Creator<ConnectionInfo>() {
        @Override
        public ConnectionInfo createFromParcel(Parcel source) {
            return new ConnectionInfo(source.readString());
        }

        @Override
        public ConnectionInfo[] newArray(int size) {
            return new ConnectionInfo[size];
        }
    };
}
