package app.login;

import android.app.Activity;

import io.lorrerel.common.LorreRelError;

/**
 * Links the interactive channel login to the user-info fetch. The channel's login payload is
 * dropped and the caller gets the UserInfo from fetchLocalUser instead. Errors and cancel pass
 * straight through.
 */
class ChannelLoginCallback implements LoginCallback<String> {
  final SocialLoginManager manager;
  final Activity activity;
  final ChannelType channelType;
  final LoginCallback callback;

  ChannelLoginCallback(SocialLoginManager manager, Activity activity, ChannelType channelType, LoginCallback callback) {
    this.manager = manager;
    this.activity = activity;
    this.channelType = channelType;
    this.callback = callback;
  }

  @Override
  public void onError(LorreRelError error) {
    callback.onError(error);
  }

  @Override
  public void onSuccess(String responseData) {
    manager.fetchLocalUser(activity, channelType, new ChannelLoginStepCallback(this));
  }

  @Override
  public void onCancel() {
    callback.onCancel();
  }
}
