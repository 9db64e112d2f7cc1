/*
 * Applies the user data returned after login to the member. A failed query is only logged.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserDataCallback implements ResultCallback2<UserDataQuery.QueryData> {
    final LoginResultCallback loginResultCallback;

    UserDataCallback(LoginResultCallback loginResultCallback) {
        this.loginResultCallback = loginResultCallback;
    }

    @Override
    public void onFailure(LorreRelError error) {
        LorrerelLog.logDebug("userData error = " + error.toJsonString());
    }

    @Override
    public void onSuccess(UserDataQuery.QueryData response) {
        // A missing member or an empty userData string leaves the member's current user data as it
        // is.
        String userData = response.member == null ? null : response.member.userData;

        if (userData != null && !TextUtils.isEmpty(userData)) {
            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject(userData);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // Text that is present but is not valid JSON sets the user data to null instead of
            // keeping the old value.
            if (jsonObject != null) {
                loginResultCallback.lorreRelManager.member.setUserData(jsonObject);
            } else {
                loginResultCallback.lorreRelManager.member.setUserData(null);
            }
        }
    }
}
