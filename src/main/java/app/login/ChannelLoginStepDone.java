/*
 * Receives the result of the logout that ChannelLoginStepCallback starts on error 2007 and ignores
 * both outcomes; the login error is reported either way.
 */
package app.login;

import io.lorrerel.common.Callback2;
import io.lorrerel.common.LorreRelError;

class ChannelLoginStepDone implements Callback2 {
  final ChannelLoginStepCallback step;

  ChannelLoginStepDone(ChannelLoginStepCallback step) {
    this.step = step;
  }

  @Override
  public void onError(LorreRelError error) {

  }

  @Override
  public void onSuccess() {

  }
}
