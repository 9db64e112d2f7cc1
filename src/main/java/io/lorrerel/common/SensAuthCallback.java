package io.lorrerel.common;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Fetches a signature to delete the SENS user at path, then deletes the member. Deletion
 * runs even when the query fails, returns incomplete data, or delete throws.
 */
class SensAuthCallback implements ResultCallback2<GetNcpSignatureQuery.Data> {
    final LorreRelManager lorreRelManager;
    final String path;
    final String loginType;
    final Callback2 callback;

    SensAuthCallback(LorreRelManager lorreRelManager, String path, String loginType, Callback2 callback) {
        this.lorreRelManager = lorreRelManager;
        this.path = path;
        this.loginType = loginType;
        this.callback = callback;
    }

    @Override
    public void onFailure(LorreRelError error) {
        LorrerelLog.logTrace(error.toString());

        lorreRelManager.apiClient.deleteMember(lorreRelManager.projectId, lorreRelManager.member.getMemberId(), lorreRelManager.store.name().toLowerCase(Locale.ENGLISH), new SensUpdateCallback(this));
    }

    @Override
    public void onSuccess(GetNcpSignatureQuery.Data response) {
        // break skips deletion when the response, or any of signature, access key or
        // timestamp, is missing or empty.
        do {
            if (response == null || response.getNcpSignature() == null) {
                LorrerelLog.logTrace("result was wrong.");
                break;
            }

            if (TextUtils.isEmpty(response.getNcpSignature().getSignature()) || TextUtils.isEmpty(response.getNcpSignature().getAccessKey()) || TextUtils.isEmpty(response.getNcpSignature().getTimestamp())) {
                break;
            }

            try {
                // A null sensClient skips deletion without logging.
                if (lorreRelManager.sensClient != null) {
                    lorreRelManager.sensClient.withSignature(response.getNcpSignature().getAccessKey(), response.getNcpSignature().getSignature(), response.getNcpSignature().getTimestamp()).delete(path, "", new SensResultCallback(this));
                }
            } catch (Exception err) {
                LorrerelLog.logError("sens error", err);
            }
        } while (false);

        // The delete result goes to SensStatusCallback here. After a failed query,
        // SensUpdateCallback handles it with the same steps.
        lorreRelManager.apiClient.deleteMember(lorreRelManager.projectId, lorreRelManager.member.getMemberId(), lorreRelManager.store.name().toLowerCase(Locale.ENGLISH), new SensStatusCallback(this));
    }
}
