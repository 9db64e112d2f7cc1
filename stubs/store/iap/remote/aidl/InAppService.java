// Stand-in for the ONE store app's billing service interface (store.iap.remote.aidl, an AIDL
// interface, not served): the calls PurchaseClientImpl makes. The service runs in this process
// here (com.lanrania.extern.iap.GlobalInAppService), so the binder is always the local Stub.
package store.iap.remote.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface InAppService extends IInterface {
    int isBillingSupported(int apiVersion, String packageName, String productType, Bundle extraParams) throws RemoteException;

    Bundle getProductDetails(int apiVersion, String packageName, String productType, Bundle productsBundle, Bundle extraParams) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String productType, String continuationKey, Bundle extraParams) throws RemoteException;

    Bundle getPurchaseIntent(int apiVersion, String packageName, String productId, String productName, String productType, String developerPayload, Bundle extraParams) throws RemoteException;

    Bundle consumePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException;

    abstract class Stub extends Binder implements InAppService {
        private static final String DESCRIPTOR = "store.iap.remote.aidl.InAppService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind the binder, or null when the binder is not this process's service. */
        public static InAppService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, unlike an AIDL-generated Stub, whose
            // asInterface wraps such a binder in a Proxy that forwards each call through transact.
            return local instanceof InAppService ? (InAppService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
