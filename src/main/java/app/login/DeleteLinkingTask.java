/*
 * Runs the unlink request that deleteLinking queues. It checks state, looks up the stored linked
 * id for the channel and passes the extracted id to doDeleteLinking. The result goes to
 * DeleteLinkingCallback, which reads this task's manager, channelType, activity and callback
 * fields.
 */
package app.login;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Locale;

import io.lorrerel.common.Callback2;
import io.lorrerel.common.CommonUtils;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.LorrerelLog;

class DeleteLinkingTask implements Runnable {
  final SocialLoginManager manager;
  final ChannelType channelType;
  final Callback2 callback;
  final Activity activity;

  DeleteLinkingTask(SocialLoginManager manager, ChannelType channelType, Callback2 callback, Activity activity) {
    this.manager = manager;
    this.channelType = channelType;
    this.callback = callback;
    this.activity = activity;
  }

  @Override
  public void run() {
    LorrerelLog.logInfo("deleteLinking - " + channelType.name());
    CommonUtils.requireNonNullValue(callback);

    // The checks run in order and each failure ends the task with one error: 1 when not
    // initialized, 2005 for guest, 2006 when no linked id is stored.
    if (!LorreRelManager.getInstance().isInitialized()) {
      callback.onError(new LorreRelError(1, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), ChannelStrings.notInitialized)));
      return;
    }
    // Guest is refused when it is either the requested channel or the stored last login type.
    if (manager.getLastLoginType() == ChannelType.GUEST || channelType == ChannelType.GUEST) {
      callback.onError(new LorreRelError(2005, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), ChannelStrings.guestUnlinkError)));
      return;
    }
    // The linked id is looked up by the lowercased enum name, so KAKAO is looked up as kakao.
    String linkedId = LorreRelManager.getInstance().getLinkedId(channelType.name().toLowerCase(Locale.ENGLISH));
    if (TextUtils.isEmpty(linkedId)) {
      callback.onError(new LorreRelError(2006, CommonUtils.getStringFromResource(LorreRelManager.getInstance().getContext(), ChannelStrings.notLinkedError)));
      return;
    }

    final String id = CommonUtils.extractId(linkedId);
    DeleteLinkingCallback linkingCallback = new DeleteLinkingCallback(this);
    LorreRelManager.getInstance().doDeleteLinking(id, linkingCallback);
  }
}
