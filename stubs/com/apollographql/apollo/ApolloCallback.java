/*
 * Stand-in for ApolloCallback of apollo-android-support 1.0.0 (not served): hands every outcome of
 * an ApolloCall.Callback on to the given Handler's thread.
 */
package com.apollographql.apollo;

import android.os.Handler;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloCanceledException;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloHttpException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.ApolloParseException;

public final class ApolloCallback<T> extends ApolloCall.Callback<T> {
  private final ApolloCall.Callback<T> delegate;
  private final Handler handler;

  public ApolloCallback(ApolloCall.Callback<T> callback, Handler handler) {
    if (callback == null || handler == null) {
      throw new NullPointerException("callback and handler must not be null");
    }
    this.delegate = callback;
    this.handler = handler;
  }

  @Override
  public void onResponse(final Response<T> response) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        delegate.onResponse(response);
      }
    });
  }

  @Override
  public void onStatusEvent(final ApolloCall.StatusEvent event) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        delegate.onStatusEvent(event);
      }
    });
  }

  @Override
  public void onFailure(final ApolloException e) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        delegate.onFailure(e);
      }
    });
  }

  @Override
  public void onHttpError(final ApolloHttpException e) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        delegate.onHttpError(e);
      }
    });
  }

  @Override
  public void onNetworkError(final ApolloNetworkException e) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        delegate.onNetworkError(e);
      }
    });
  }

  @Override
  public void onParseError(final ApolloParseException e) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        delegate.onParseError(e);
      }
    });
  }

  @Override
  public void onCanceledError(final ApolloCanceledException e) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        delegate.onCanceledError(e);
      }
    });
  }
}
