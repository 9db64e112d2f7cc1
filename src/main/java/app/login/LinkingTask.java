/*
 * Runnable that createLinking queues through executeRequest. After the init check it starts a
 * channel login, and the resulting UserInfo goes to LinkingStepCallback, which creates the link.
 * That chain reads this task's manager, channelType, activity and callback fields.
 */
package app.login;

import android.app.Activity;

import io.lorrerel.common.CommonUtils;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.LorrerelLog;

/**
 * The type Linking task.
 */
class LinkingTask implements Runnable {
  final SocialLoginManager manager;
  final ChannelType channelType;
  final LoginCallback callback;
  final Activity activity;

  LinkingTask(SocialLoginManager manager, ChannelType channelType, LoginCallback callback, Activity activity) {
    this.manager = manager;
    this.channelType = channelType;
    this.callback = callback;
    this.activity = activity;
  }

  @Override
  public void run() {
    LorrerelLog.logInfo("createLinking - " + channelType.name());

    // Only a null callback or an uninitialized manager stops this task; unlike the login and
    // logout tasks, it makes no network check.
    CommonUtils.requireNonNullValue(callback);

    if (!LorreRelManager.getInstance().isInitialized()) {
      callback.onError(new LorreRelError(1, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), ChannelStrings.notInitialized)));
      return;
    }

    LinkingStepCallback linkingCallback = new LinkingStepCallback(this);
    manager.loginWithChannel(activity, channelType, linkingCallback);
  }
}
