/*
 * Takes the local user fetched after an interactive channel login and passes it to the original
 * callback. On error 2007 it also starts a logout, then passes the error on.
 */
package app.login;

import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.ResultCallback;

class ChannelLoginStepCallback implements ResultCallback<UserInfo> {
  final ChannelLoginCallback parent;

  ChannelLoginStepCallback(ChannelLoginCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onError(LorreRelError error) {

    // 2007 에러인 경우 로그아웃 처리 후 에러를 전달합니다.
    if (error.getCode() == 2007) {
      parent.manager.logout(parent.activity, new ChannelLoginStepDone(this));
    }

    parent.callback.onError(error);
  }

  @Override
  public void onSuccess(UserInfo responseData) {

    parent.callback.onSuccess(responseData);
  }
}
