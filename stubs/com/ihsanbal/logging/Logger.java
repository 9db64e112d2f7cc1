/*
 * Stand-in for com.ihsanbal.logging.Logger of the LoggingInterceptor library (not served): receives
 * each log line with its android.util.Log priority and tag.
 */
package com.ihsanbal.logging;

public interface Logger {
  void log(int level, String tag, String msg);
}
