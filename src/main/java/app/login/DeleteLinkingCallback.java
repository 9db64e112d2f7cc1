/*
 * Handles the member list returned after an unlink. It stores the first remaining linked provider
 * as the last login type, reports success, and then logs the channel out.
 */
package app.login;

import java.util.Iterator;
import java.util.List;

import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.LorrerelLog;
import io.lorrerel.common.MembersQuery;
import io.lorrerel.common.ResultCallback;
import io.lorrerel.common.SharedPrefsUtils;

class DeleteLinkingCallback implements ResultCallback<List<MembersQuery.Member>> {
  final DeleteLinkingTask task;

  DeleteLinkingCallback(DeleteLinkingTask task) {
    this.task = task;
  }

  @Override
  public void onError(LorreRelError error) {
    task.callback.onError(error);
  }

  @Override
  public void onSuccess(List<MembersQuery.Member> list) {
    // A null list ends with error 4001 and skips the channel logout.
    if (list == null) {
      task.callback.onError(new LorreRelError(4001, "something wrong. look at the logcat"));
      return;
    }
    if (!list.isEmpty()) {
      Iterator<MembersQuery.Member> iterator = list.iterator();
      // 남아있는 첫 번째 연결 계정을 마지막 로그인 타입으로 저장합니다.
      while (iterator.hasNext()) {
        MembersQuery.Member member = iterator.next();
        LorrerelLog.logWarning("change last login type - " + member.getProvider().getName());

        SharedPrefsUtils.putString(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", "key_lastlogintype", member.getProvider().getName());
        break;
      }
    } else {
      // An empty list leaves the stored last login type unchanged.
      LorrerelLog.logDebug("something wrong!");
    }
    // Success with or without a linked account left: the unlink itself went through.
    task.callback.onSuccess();

    // This logout runs only after success has been reported, and its null callback means its
    // outcome reaches no one.
    task.manager.logoutChannel(task.activity, task.channelType, null);
  }
}
