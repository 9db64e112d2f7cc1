/*
 * Runnable that login queues once the agreement step succeeds. It checks network and
 * initialization, then routes by channel type: GUEST goes to a guest sign-in, and other types go
 * to a channel login handled by LoginFlowCallback.
 */
package app.login;

import io.lorrerel.common.CommonUtils;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.LorrerelLog;

import java.util.Locale;

class LoginFlowTask implements Runnable {
  final LoginFlow flow;
  LoginFlowTask(LoginFlow flow) {
    this.flow = flow;
  }

  @Override
  public void run() {
    LorrerelLog.logInfo("login - " + flow.channelType.name());

    // Network is checked before initialization, so a device that is both offline and uninitialized
    // gets error 3001.
    if (!CommonUtils.isNetworkConnected(LorreRelManager.getInstance().getContext())) {
      flow.callback.onError(new LorreRelError(3001, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), ChannelStrings.networkError)));
      return;
    } else if (!LorreRelManager.getInstance().isInitialized()) {
      flow.callback.onError(new LorreRelError(1, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), ChannelStrings.notInitialized)));
      return;
    }

    // THIRDPARTYSDK only shows a toast and returns, so no callback method is called.
    if (flow.channelType == ChannelType.THIRDPARTYSDK) {
      LorreRelManager.getInstance().showToast("If you want to use 'THIRDPARTYSDK' type, you must use loginByThirdPartySDK api.");
      return;
    }
    if (flow.channelType != ChannelType.GUEST) {
      flow.manager.loginWithChannel(flow.activity, flow.channelType, new LoginFlowCallback(this));
    } else {
      // The LoginResultCallback constructor replaces the null UserInfo with an empty one, and that
      // object later receives the member id and token.
      SocialLoginManager.LoginResultCallback callback = flow.manager.new LoginResultCallback(flow.activity, flow.channelType, null, flow.callback);
      LorreRelManager.getInstance().doGuest(flow.activity, flow.channelType.name().toLowerCase(Locale.ENGLISH), callback);
    }
  }
}
