package app.login;

import java.util.Locale;

import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.ResultCallback;
import io.lorrerel.common.SharedPrefsUtils;

/**
 * Linking Task
 * <p>1) Channel login</p>
 * <p>2) Linking with members. After login, complete linking with your account</p>
 */
class LinkingSaveCallback implements ResultCallback<String> {
  final LinkingStepCallback step;
  final UserInfo userInfo;

  LinkingSaveCallback(LinkingStepCallback step, UserInfo userInfo) {
    this.step = step;
    this.userInfo = userInfo;
  }

  @Override
  public void onError(LorreRelError error) {
    // A failed link logs the channel out without waiting, so no channel session is left behind,
    // then reports the error.
    step.task.manager.logoutChannel(step.task.activity, step.task.channelType, null);
    step.task.callback.onError(error);
  }

  @Override
  public void onSuccess(String userPayload) {
    // On success the linked channel becomes the last login type and the stored guest credentials
    // are removed. memberId and token come from LorreRelManager.
    SharedPrefsUtils.putString(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", "key_lastlogintype", step.task.channelType.name().toLowerCase(Locale.ENGLISH));
    SharedPrefsUtils.removePref(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", "key_guestmemberid");
    SharedPrefsUtils.removePref(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", "key_guestpassword");

    userInfo.setMemberId(LorreRelManager.getInstance().getMemberId());
    userInfo.setToken(LorreRelManager.getInstance().getToken());
    step.task.callback.onSuccess(userInfo);
  }
}
