/*
 * Receives the result of the GDPR consent dialog opened for a 420 login error. A non-null result
 * updates the member's consent flags and registers the push token, after which
 * GdprConsentDoneCallback retries the login. A null result retries the login at once.
 */
package io.lorrerel.common;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

class GdprWebViewCallback implements GdprDialog.OnResultListener {
    final LoginResultCallback loginResultCallback;

    GdprWebViewCallback(LoginResultCallback loginResultCallback) {
        this.loginResultCallback = loginResultCallback;
    }

    @Override
    public void onResult(@Nullable JSONObject data) {
        if (data != null) {
            // 동의 항목
            JSONArray checkedInfo = data.optJSONArray("checkedCategoryIds");

            boolean hasAgreePush = false;
            boolean hasAgreeNight = false;

            // A null checkedCategoryIds array skips the loop and leaves both push flags false.
            for (int i = 0; checkedInfo != null && i < checkedInfo.length(); i++) {
                String value = checkedInfo.optString(i);

                // Each flag turns true once its category ID appears, and duplicates have no
                // further effect. For example, an array holding only gdpr_push_night gives push
                // false and night true.
                if (hasAgreePush == false && value.equals("gdpr_push_normal")) {
                    hasAgreePush = true;
                }

                if (hasAgreeNight == false && value.equals("gdpr_push_night")) {
                    hasAgreeNight = true;
                }
            }

            loginResultCallback.lorreRelManager.member.setAgreePush(hasAgreePush);
            loginResultCallback.lorreRelManager.member.setAgreeNight(hasAgreeNight);
            // Agree is set true for any non-null result, even when no category was checked.
            loginResultCallback.lorreRelManager.member.setAgree(true);
            // 푸시 설정, 완료되면 재로그인 진행
            loginResultCallback.lorreRelManager.registerPushToken(null, new GdprConsentDoneCallback(this));

        } else {
            // A null result, such as a dialog closed without data, retries the login without
            // touching consent.
            loginResultCallback.lorreRelManager.doLinkAccount(loginResultCallback.activity, loginResultCallback.userId, loginResultCallback.channelToken, loginResultCallback.loginType, loginResultCallback.password, loginResultCallback.email, loginResultCallback.callback);
        }
    }
}
