/*
 * All state is static and every method locks the class, so a key change through setPublicKey
 * cannot interleave with prepare or a running check. setPublicKey stores the text and drops the
 * decoded key, prepare decodes it lazily, and verifyPurchase calls prepare first, so a key set
 * late is still used.
 */
package io.lorrerel.billing.onestore;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import io.lorrerel.common.LorrerelLog;

/**
 * Checks ONE store purchases on the device: a purchase is valid only when its signature
 * (SHA512withRSA over the purchase JSON) matches the project's ONE store public key.
 */
public class Security {
    private static String base64PublicKey;
    private static PublicKey publicKey;

    /**
     * The base64 X.509 key from the project's ONE store settings. It is decoded by prepare.
     */
    public static synchronized void setPublicKey(String key) {
        base64PublicKey = key;
        // Clearing the decoded key makes the next prepare decode the new text instead of keeping
        // the old key.
        publicKey = null;
    }

    /**
     * Decodes the key once, so the check after a purchase doesn't have to. A missing or broken key
     * is logged and leaves every purchase invalid.
     */
    public static synchronized void prepare() {
        if (publicKey != null || TextUtils.isEmpty(base64PublicKey)) {
            return;
        }
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (Exception e) {
            // publicKey stays null, so prepare tries to decode again on every later call and logs
            // the error each time.
            LorrerelLog.logError("invalid public key of one store", e);
        }
    }

    public static synchronized boolean verifyPurchase(String signedData, String signature) {
        prepare();
        if (publicKey == null || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            LorrerelLog.logDebug("purchase can't be verified: key, data or signature is missing.");
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA512withRSA");
            verifier.initVerify(publicKey);
            // The bytes must match exactly what was signed, so the purchase JSON has to be passed
            // unchanged and is encoded as UTF-8.
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            // Bad base64 in the signature or any crypto failure ends here as false, never as an
            // exception.
            LorrerelLog.logError("signature verification failed", e);
            return false;
        }
    }
}
