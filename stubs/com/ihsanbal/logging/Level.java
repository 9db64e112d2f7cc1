/*
 * Stand-in for com.ihsanbal.logging.Level of the LoggingInterceptor library (not served): how much
 * of each request and response is logged.
 */
package com.ihsanbal.logging;

public enum Level {
  BASIC
}
