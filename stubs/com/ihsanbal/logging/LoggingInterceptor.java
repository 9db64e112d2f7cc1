/*
 * Stand-in for com.ihsanbal.logging.LoggingInterceptor (not served): the builder's settings are
 * handed on to OkHttp's own HttpLoggingInterceptor, whose lines go to the given Logger.
 */
package com.ihsanbal.logging;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingInterceptor implements Interceptor {
  private final boolean loggable;
  private final HttpLoggingInterceptor delegate;

  LoggingInterceptor(Builder builder) {
    this.loggable = builder.loggable;
    final Logger logger = builder.logger;
    final int type = builder.type;
    HttpLoggingInterceptor.Logger sink = new HttpLoggingInterceptor.Logger() {
      @Override
      public void log(String message) {
        // Lines reach the logger in OkHttp's own format under the fixed tag OkHttp, not in the
        // library's framed layout.
        logger.log(type, "OkHttp", message);
      }
    };
    this.delegate = new HttpLoggingInterceptor(sink).setLevel(HttpLoggingInterceptor.Level.valueOf(builder.level.name()));
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    if (!loggable) {
      return chain.proceed(chain.request());
    }
    return delegate.intercept(chain);
  }

  public static class Builder {
    private boolean loggable;
    private Level level = Level.BASIC;
    private int type = android.util.Log.DEBUG;
    private Logger logger;

    public Builder loggable(boolean loggable) {
      this.loggable = loggable;
      return this;
    }

    public Builder setLevel(Level level) {
      this.level = level;
      return this;
    }

    public Builder log(int type) {
      this.type = type;
      return this;
    }

    public Builder logger(Logger logger) {
      this.logger = logger;
      return this;
    }

    public LoggingInterceptor build() {
      return new LoggingInterceptor(this);
    }
  }
}
