package io.lorrerel.common;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Fetches a signature to register sensUserId with sensClient, then deletes the member. Deletion
 * runs even when the query fails, returns incomplete data, or register throws.
 */
class SensAuthCallback implements ResultCallback2<GetNcpSignatureQuery.GetNcpSignatureData> {
    final LorreRelManager lorreRelManager;
    final String sensUserId;
    final String memberId;
    final Callback2 callback;

    SensAuthCallback(LorreRelManager lorreRelManager, String sensUserId, String memberId, Callback2 callback) {
        this.lorreRelManager = lorreRelManager;
        this.sensUserId = sensUserId;
        this.memberId = memberId;
        this.callback = callback;
    }

    @Override
    public void onFailure(LorreRelError error) {
        LorrerelLog.logTrace(error.toString());

        lorreRelManager.apiClient.deleteMember(lorreRelManager.projectId, lorreRelManager.member.getMemberId(), lorreRelManager.store.name().toLowerCase(Locale.ENGLISH), new SensUpdateCallback(this));
    }

    @Override
    public void onSuccess(GetNcpSignatureQuery.GetNcpSignatureData response) {
        // break skips registration when the response, or any of signature, access key or
        // timestamp, is missing or empty.
        do {
            if (response == null || response.getNcpSignature2() == null) {
                LorrerelLog.logTrace("result was wrong.");
                break;
            }

            if (TextUtils.isEmpty(response.getNcpSignature2().getSignature()) || TextUtils.isEmpty(response.getNcpSignature2().getAccessKey()) || TextUtils.isEmpty(response.getNcpSignature2().getTimestamp())) {
                break;
            }

            try {
                // A null sensClient skips registration without logging.
                if (lorreRelManager.sensClient != null) {
                    lorreRelManager.sensClient.withSignature(response.getNcpSignature2().getAccessKey(), response.getNcpSignature2().getSignature(), response.getNcpSignature2().getTimestamp()).register(sensUserId, "", new SensResultCallback(this));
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
