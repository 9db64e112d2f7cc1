package app.login;

import android.app.Activity;

import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorrerelLog;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.ResultCallback;

/**
 * Runs after the agreement step. Success queues LoginFlowTask through executeRequest; the
 * agreement payload is not used. An error ends the login with that error.
 */
class LoginFlow implements ResultCallback<String> {
  final SocialLoginManager manager;
  final ChannelType channelType;
  final LoginCallback callback;
  final Activity activity;

  LoginFlow(SocialLoginManager manager, ChannelType channelType, LoginCallback callback, Activity activity) {
    this.manager = manager;
    this.channelType = channelType;
    this.callback = callback;
    this.activity = activity;
  }

  @Override
  public void onError(LorreRelError error) {
    LorrerelLog.logDebug(error.getMessage());
    callback.onError(error);
  }

  @Override
  public void onSuccess(String userPayload) {
    LoginFlowTask loginTask = new LoginFlowTask(this);
    LorreRelManager.getInstance().executeRequest(loginTask);
  }
}
