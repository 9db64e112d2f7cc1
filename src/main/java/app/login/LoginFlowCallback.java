/*
 * Takes the UserInfo from the channel login step of login and registers the user with
 * LorreRelManager. It uses a plug-in call when a plug-in URL is set and the user is authorized,
 * and a linking call otherwise. Both calls report to a LoginResultCallback, which stores the
 * member id and token in the UserInfo and delivers it to the caller. Cancel and error from the
 * channel pass straight through.
 */
package app.login;

import android.text.TextUtils;

import io.lorrerel.common.AnalyticsLogger;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.LorrerelLog;

import java.util.Locale;

class LoginFlowCallback implements LoginCallback<UserInfo> {
  final LoginFlowTask task;

  LoginFlowCallback(LoginFlowTask task) {
    this.task = task;
  }

  @Override
  public void onCancel() {
    task.flow.callback.onCancel();
  }

  @Override
  public void onError(LorreRelError error) {
    task.flow.callback.onError(error);
  }

  @Override
  public void onSuccess(UserInfo userInfo) {
    // A null UserInfo ends the login with error 5 before any id is read.
    if (userInfo == null) {
      task.flow.callback.onError(new LorreRelError(5, "userinfo was null"));
      return;
    }

    LorrerelLog.logInfo(userInfo.toString());

    String userId = userInfo.getUserId();
    // An empty channel user id falls back to the social id held by LorreRelManager. A provider that
    // differs from the requested channel is only reported to analytics; the fallback id is still
    // used.
    if (TextUtils.isEmpty(userId)) {
      AnalyticsLogger.sendCustomLog("socialLogin", "userInfo.getUserId() is empty! try to use getSocialId() api - " + LorreRelManager.getInstance().getSocialId() + " - " + LorreRelManager.getInstance().getSocialProvider());

      userId = LorreRelManager.getInstance().getSocialId();
      String provider = LorreRelManager.getInstance().getSocialProvider();
      if (!TextUtils.isEmpty(provider) && !task.flow.channelType.name().toLowerCase(Locale.ENGLISH).equals(provider)) {
        String socialEmail = "";
        // Any exception from getEmail is caught so that it cannot stop the login; its message goes
        // to analytics and the email stays empty.
        try {
          socialEmail = userInfo.getEmail();
        } catch (Exception e) {
          AnalyticsLogger.sendCustomLog("socialLogin", "getEmail exception 1 - " + e.getMessage());
        }
        AnalyticsLogger.sendCustomLog("socialLogin", "provider is different with getSocialProvider api! - " + socialEmail);
      }
    }

    // If the fallback id is empty too, the login still goes on with the empty id; only an
    // analytics log records the case.
    if (TextUtils.isEmpty(userId)) {
      String socialEmail = "";
      try {
        socialEmail = userInfo.getEmail();
      } catch (Exception e) {
        AnalyticsLogger.sendCustomLog("socialLogin", "getEmail exception 2 - " + e.getMessage());
      }
      AnalyticsLogger.sendCustomLog("socialLogin", "username empty finally! - " + socialEmail);
    }

    // With a plug-in URL set and an authorized user, doPlugInByUser is chosen; an empty URL picks
    // doLinkingByUser even when the user is authorized.
    if (!TextUtils.isEmpty(LorreRelManager.getInstance().getPlugInUrl()) && LorreRelManager.getInstance().isAuthorized()) {
      SocialLoginManager.LoginResultCallback resultCallback = task.flow.manager.new LoginResultCallback(task.flow.activity, task.flow.channelType, userInfo, task.flow.callback);
      LorreRelManager.getInstance().doPlugInByUser(task.flow.activity, userId, userInfo.getToken(), task.flow.channelType.name().toLowerCase(Locale.ENGLISH), userInfo.getEmail(), resultCallback);
    } else {
      SocialLoginManager.LoginResultCallback resultCallback = task.flow.manager.new LoginResultCallback(task.flow.activity, task.flow.channelType, userInfo, task.flow.callback);
      LorreRelManager.getInstance().doLinkingByUser(task.flow.activity, userId, userInfo.getToken(), task.flow.channelType.name().toLowerCase(Locale.ENGLISH), userInfo.getEmail(), resultCallback);
    }
  }
}
