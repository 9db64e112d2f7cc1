// Stand-in for the ONE store IAP core utilities (store.iap.core.util, not served): written from
// PurchaseClientImpl's calls.
package store.iap.core.util;

public class ServiceUnavailableException extends Exception {
    private final int code;

    public ServiceUnavailableException(int code) {
        super("service unavailable: " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
