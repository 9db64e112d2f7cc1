/*
 * Handles the sign-in response for one login attempt and keeps that attempt's inputs so later
 * steps can retry it with doLinkAccount. Errors 408, 409 and 420 each open a dialog whose
 * listeners retry the login or report to the caller; any other error code goes to the caller
 * directly. On success it stores the token, starts a series of follow-up server calls and then
 * reports success with an empty string. None of the follow-up callbacks call the caller.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultCallback implements ResultCallback2<SignInV2Mutation.DataInfo> {
    final LorreRelManager lorreRelManager;
    final String userId;
    final String loginType;
    final String email;
    /**
     * The caller's result callback. Retry paths pass it straight to doLinkAccount, so the retried
     * login reports to it directly.
     */
    final ResultCallback callback;
    final Activity activity;
    /**
     * Passed as the token argument of doLinkAccount on retries; WithdrawReauthCallback passes the
     * token from the 409 response in its place.
     */
    final String channelToken;
    /**
     * Passed through unchanged to doLinkAccount on each retry.
     */
    final String password;

    LoginResultCallback(LorreRelManager lorreRelManager, String userId, String loginType, String email, ResultCallback callback, Activity activity, String channelToken, String password) {
        this.lorreRelManager = lorreRelManager;
        this.userId = userId;
        this.loginType = loginType;
        this.email = email;
        this.callback = callback;
        this.activity = activity;
        this.channelToken = channelToken;
        this.password = password;
    }

    @Override
    public void onFailure(LorreRelError error) {
        // The guest password is cleared on every failure, before the code is checked, so the
        // dialog paths clear it too.
        lorreRelManager.member.setGuestPassword("");

        LorrerelLog.logTrace("Login Error = " + error.getCode());

        // For 408 the error message carries a token, which is stored on the member before the void
        // dialog opens. LoginRetryCallback retries the login when the dialog succeeds and forwards
        // its error otherwise.
        if (error.getCode() == 408) {
            lorreRelManager.member.setToken(error.getMessage());
            // A configured voidBuilder is used when one is set; otherwise a default
            // LorreRelVoidBuilder is used.
            lorreRelManager.showVoidDialog(activity, (lorreRelManager.voidBuilder != null) ? lorreRelManager.voidBuilder : new LorreRelVoidBuilder(), new LoginRetryCallback(this));
            // Each dialog path returns so the caller is not also sent the raw error; the dialog
            // listeners report instead.
            return;
        } else if (error.getCode() == 409) {
            // 이미 탈퇴한 회원
            String message = error.getMessage();
            // For 409 the message is parsed as a JSON object holding message, withdrewAt, token
            // and id fields.
            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject(message);
            } catch (JSONException err) {
                LorrerelLog.logDebug("json parse error");
            }

            String sWithDrewMessage = jsonObject.optString("message");
            String sWithDrewDate = jsonObject.optString("withdrewAt");
            String sToken = jsonObject.optString("token");
            String sMemberId = jsonObject.optString("id");

            // The token is stored on the member now and is also handed to WithdrawConfirmListener
            // for the later retry.
            lorreRelManager.member.setToken(sToken);

            // Formatted with the locale of the app's resource configuration and the default time
            // zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", lorreRelManager.context.getResources().getConfiguration().locale);
            // withdrewAt is in seconds and Date takes milliseconds, so it is multiplied by 1000;
            // for example, 1500 becomes 1500000 ms.
            String sWithDrewAt = simpleDateFormat.format(new Date(Long.parseLong(sWithDrewDate) * 1000));

            LorrerelLog.logVerbose("message = " + sWithDrewMessage);
            LorrerelLog.logVerbose("sWithDrewAt = " + sWithDrewAt);
            // Only whether the token is empty is logged; its value is masked as ****.
            LorrerelLog.logVerbose("token = " + (TextUtils.isEmpty(sToken) ? "" : "****"));
            LorrerelLog.logVerbose("memberId = " + sMemberId);

            String withdrawLabel = CommonUtils.getStringForAppContext(StringKeys.withdrawDateLabel);
            String strNo = CommonUtils.getStringForAppContext(StringKeys.CANCEL_BUTTON);
            String strYes = CommonUtils.getStringForAppContext(StringKeys.confirmButton);

            // The dialog can only be closed with a button. Yes calls withdrawMember through
            // WithdrawConfirmListener with the parsed id and token, and No reports a 409 cancel
            // error through WithdrawCancelListener.
            AlertDialog.Builder builderWithdraw = new AlertDialog.Builder(activity);
            builderWithdraw.setCancelable(false);
            builderWithdraw.setMessage(sWithDrewMessage + "\n\n" + withdrawLabel + " : " + sWithDrewAt);
            builderWithdraw.setPositiveButton(strYes, new WithdrawConfirmListener(this, sMemberId, sToken));
            builderWithdraw.setNegativeButton(strNo, new WithdrawCancelListener(this));
            builderWithdraw.show();
            return;
        } else if (error.getCode() == 420) {
            // GDPR 처리

            String message = error.getMessage();
            // For 420 the message is parsed as JSON with url, eu, country, remoteip, memberid and
            // token fields.
            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject(message);
            } catch (JSONException err) {
                LorrerelLog.logDebug("json parse error");
            }

            String reqUrl = jsonObject.optString("url");
            // optString returns an empty string and optBoolean returns false for missing keys, so
            // absent fields show up empty or false in the URL.
            boolean eu = jsonObject.optBoolean("eu");
            String country = jsonObject.optString("country");
            String remoteAddr = jsonObject.optString("remoteip");
            String memberId = jsonObject.optString("memberid");
            String token = jsonObject.optString("token");

            // The language code comes from the manager singleton's context, not from
            // lorreRelManager.context.
            String currentLanguage = LocaleHelper.getLanguageCode(LorreRelManager.getInstance().getContext());
            // The dashboard base URL comes from resources unless device preferences hold a
            // non-empty dashapi value, which then takes its place.
            String server = lorreRelManager.context.getResources().getString(StringKeys.dashboardUrl);
            String dashUrlPath = SharedPrefsUtils.getString(lorreRelManager.context, "name_gamepotdevice", "key_dashapi", "");

            if (!TextUtils.isEmpty(dashUrlPath)) {
                server = dashUrlPath;
            }

            // The URL is server, then /gdpr, then the url field, followed by projectid, memberid,
            // eu, country, remoteip and language as query parameters. For example, server S, url
            // /x and project P give S/gdpr/x?projectid=P&memberid=... with eu written as true or
            // false.
            StringBuilder builderUrl = new StringBuilder();
            builderUrl.append(server);
            builderUrl.append("/gdpr");
            builderUrl.append(reqUrl);
            builderUrl.append("?");
            builderUrl.append("projectid=");
            builderUrl.append(lorreRelManager.projectId);
            builderUrl.append("&");
            builderUrl.append("memberid=");
            builderUrl.append(memberId);
            builderUrl.append("&");
            builderUrl.append("eu=");
            builderUrl.append(eu);
            builderUrl.append("&");
            builderUrl.append("country=");
            builderUrl.append(country);
            builderUrl.append("&");
            builderUrl.append("remoteip=");
            builderUrl.append(remoteAddr);
            builderUrl.append("&");
            builderUrl.append("language=");
            builderUrl.append(currentLanguage);

            LorrerelLog.logInfo("GDPR URL = " + builderUrl.toString());

            String gdprUrl = builderUrl.toString();

            // The 420 response's token is stored on the member before the dialog opens.
            lorreRelManager.member.setToken(token);

            // GdprWebViewCallback receives the dialog's result and decides how the login is
            // retried.
            GdprDialog gdprDialog = new GdprDialog(
                    activity,
                    lorreRelManager.projectId,
                    lorreRelManager.store.name().toLowerCase(Locale.ENGLISH),
                    gdprUrl,
                    new GdprWebViewCallback(this));
            gdprDialog.show();
            return;
        }

        // Every code other than 408, 409 and 420 reaches the caller here.
        callback.onError(error);
    }

    @Override
    public void onSuccess(SignInV2Mutation.DataInfo response) {
        LorrerelLog.logTrace("Login Success!!");

        // The sign-in token is stored before any follow-up call starts. The guest password and
        // social ID are cleared.
        lorreRelManager.member.setToken(response.getSignInV2().getToken());
        lorreRelManager.member.setGuestPassword("");
        lorreRelManager.member.setSocialId("");

        // UserData 업데이트
        try {
            // Each follow-up call has its own try block, so an exception while starting one is
            // only logged and the later calls still run.
            lorreRelManager.apiClient.getUserData(new UserDataCallback(this));
        } catch (Exception err) {
            LorrerelLog.logError("userData error = ", err);
        }

        // MemberInfo 업데이트
        lorreRelManager.fetchMemberInfo(null);

        // 소켓 정보 처리
        lorreRelManager.apiClient.getSocketInfo(lorreRelManager.projectId, new DeviceInfoCallback(this));

        // 디바이스 정보 전달
        try {
            // Sends the platform name android together with the device model, version and brand.
            lorreRelManager.apiClient.setDeviceInfo(lorreRelManager.projectId, "android", lorreRelManager.deviceInfo.getModel(), lorreRelManager.deviceInfo.getVersion(), lorreRelManager.deviceInfo.getBrand(), new EmptyDeviceInfoCallback(this));
        } catch (Exception err) {
            LorrerelLog.logError("setDeviceInfo error", err);
        }

        // GAID 처리
        try {
            // The ad ID lookup reports to AdidCallback, which stores the ID and sends it to the
            // server.
            lorreRelManager.deviceInfo.getAdid(new AdidCallback(this));
        } catch (Exception err) {
            LorrerelLog.logError("getAdid error", err);
        }

        // 푸시 설정
        lorreRelManager.registerPushToken(response.getSignInV2().getMember(), new PushSettingCallback(this));

        // Consent saved in device preferences, an empty JSON object by default, is sent with
        // setGdpr only when its status is not -1 and at least one category is listed.
        try {
            String gdprInfo = SharedPrefsUtils.getString(lorreRelManager.context, "name_gamepotdevice", "key_gdpr_checked_info", "{}");
            AgreeInfo agreeInfo = new AgreeInfo(gdprInfo);
            LorrerelLog.logVerbose("setGDPR agreeInfo - " + agreeInfo.toString());

            int status = agreeInfo.getAgreeGDPRStatus();
            List<String> categories = agreeInfo.getAgreeGDPR();

            if (status != -1 && categories.size() > 0) {
                lorreRelManager.apiClient.setGdpr(lorreRelManager.projectId, status, categories, agreeInfo.getEmailVerified(), new GdprPushCallback(this));
            }

            // 로그인 이후 최초 설정한 GDPR 설정
            do {
                // The do-while(false) lets break skip the rest when the sign-in member, its GDPR
                // data or its category list is missing or empty. A non-empty list replaces the
                // member's consent categories.
                if (response.getSignInV2() == null || response.getSignInV2().getMember() == null || response.getSignInV2().getMember().getGdpr() == null) {
                    break;
                }

                List<String> tempList = response.getSignInV2().getMember().getGdpr().categories;

                if (tempList == null || tempList.size() <= 0) {
                    break;
                }

                // 로그인 시 설정을 회원정보에 반영 시킴
                lorreRelManager.member.setAgreeGDPR(tempList);
            } while (false);
        } catch (Exception err) {
            LorrerelLog.logError("setGDPR error", err);
        }

        try {
            // setAgree is sent with both flags true only when the agree-checked flag is set in
            // device preferences; the flag defaults to false.
            if (SharedPrefsUtils.getBoolean(lorreRelManager.context, "name_gamepotdevice", "key_agree_checked", false)) {
                lorreRelManager.apiClient.setAgree(lorreRelManager.projectId, true, true, new AgreeCallback(this));
            }
        } catch (Exception err) {
            LorrerelLog.logError("setAgree error", err);
        }

        try {
            // updateLinking uses the member ID held at this point, together with this attempt's
            // user ID, login type and email.
            lorreRelManager.apiClient.updateLinking(lorreRelManager.projectId, lorreRelManager.member.getMemberId(), userId, loginType, email, new LinkingUpdateCallback(this));
        } catch (Exception err) {
            LorrerelLog.logError("updateLinking error", err);
        }

        // Success is reported with an empty string, not a member ID.
        callback.onSuccess("");
    }
}
