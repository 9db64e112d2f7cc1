package app.login;

import java.util.Iterator;
import java.util.List;

import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.LorrerelLog;
import io.lorrerel.common.LinkedAccounts;
import io.lorrerel.common.ResultCallback;
import io.lorrerel.common.SharedPrefsUtils;

class DeleteLinkingCallback implements ResultCallback<List<LinkedAccounts.Account>> {
  final DeleteLinkingTask task;

  DeleteLinkingCallback(DeleteLinkingTask task) {
    this.task = task;
  }

  @Override
  public void onError(LorreRelError error) {
    task.callback.onError(error);
  }

  @Override
  public void onSuccess(List<LinkedAccounts.Account> list) {
    // A null list ends with error 4001 and skips the channel logout.
    if (list == null) {
      task.callback.onError(new LorreRelError(4001, "something wrong. look at the logcat"));
      return;
    }
    final List<LinkedAccounts.Account> finalList = list;
    if (!finalList.isEmpty()) {
      Iterator<LinkedAccounts.Account> iterator = finalList.iterator();
      // 남아있는 첫 번째 연결 계정을 마지막 로그인 타입으로 저장합니다.
      while (iterator.hasNext()) {
        LinkedAccounts.Account responseData = iterator.next();
        LorrerelLog.logWarning("change last login type - " + responseData.getLinkInfo().getProvider());

        // The provider string is stored as is; getLastLoginType later requires it to match a
        // ChannelType name.
        SharedPrefsUtils.putString(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", "key_lastlogintype", responseData.getLinkInfo().getProvider());
        break;
      }
      task.callback.onSuccess();
    } else {
      LorrerelLog.logDebug("something wrong!");
    }

    // For any non-null list, the unlinked channel is logged out without waiting for the result.
    task.manager.logoutChannel(task.activity, task.channelType, null);
  }
}
