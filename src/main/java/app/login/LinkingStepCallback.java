/*
 * Continues createLinking once the channel login returns a UserInfo. It asks LorreRelManager to
 * create the link, and LinkingSaveCallback handles the result; cancel and error skip the linking
 * and go straight to the caller.
 */
package app.login;

import java.util.Locale;

import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.LorrerelLog;

/**
 * Linking Task
 *
 * 1) Channel login
 * 2) Linking with members, After login, complete linking with your account.
 */
class LinkingStepCallback implements LoginCallback<UserInfo> {
  final LinkingTask task;

  LinkingStepCallback(LinkingTask task) {
    this.task = task;
  }

  @Override
  public void onCancel() {
    task.callback.onCancel();
  }

  @Override
  public void onError(LorreRelError error) {
    task.callback.onError(error);
  }

  @Override
  public void onSuccess(UserInfo userInfo) {
    LorrerelLog.logInfo(userInfo.toString());
    // The second argument is passed empty and the channel name is lowercased, so KAKAO is sent as
    // kakao.
    LorreRelManager.getInstance().doCreateLinking(userInfo.getUserId(), "", task.channelType.name().toLowerCase(Locale.ENGLISH), userInfo.getEmail(), new LinkingSaveCallback(this, userInfo));
  }
}
