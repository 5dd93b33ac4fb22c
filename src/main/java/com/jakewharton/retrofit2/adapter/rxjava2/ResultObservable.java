/*
 * Wraps an upstream stream of responses so that each response reaches the downstream as a success
 * Result, and an upstream error arrives as a failure Result followed by completion. ResultObserver
 * passes the upstream Disposable straight through, so disposing downstream acts on upstream
 * directly.
 */
package com.jakewharton.retrofit2.adapter.rxjava2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;

final class ResultObservable<T> extends Observable<Result<T>> {
  private final Observable<Response<T>> upstream;

  ResultObservable(Observable<Response<T>> upstream) {
    this.upstream = upstream;
  }

  @Override protected void subscribeActual(Observer<? super Result<T>> observer) {
    upstream.subscribe(new ResultObserver<T>(observer));
  }

  /**
   * Every upstream error is turned into a Result item. The downstream sees onError only when its
   * own onNext throws.
   */
  private static class ResultObserver<R> implements Observer<Response<R>> {
    private final Observer<? super Result<R>> downstream;

    ResultObserver(Observer<? super Result<R>> downstream) {
      this.downstream = downstream;
    }

    @Override public void onSubscribe(Disposable disposable) {
      downstream.onSubscribe(disposable);
    }

    @Override public void onNext(Response<R> response) {
      // Result.success throws NullPointerException for a null response, and that exception goes
      // back to the upstream caller.
      downstream.onNext(Result.success(response));
    }

    /**
     * A transport error is delivered as a failure item, followed by onComplete.
     */
    @Override public void onError(Throwable throwable) {
      try {
        downstream.onNext(Result.<R>failure(throwable));
      } catch (Throwable t) {
        try {
          downstream.onError(t);
        } catch (Throwable inner) {
          Exceptions.throwIfFatal(inner);
          // Fatal errors are rethrown first; otherwise both throwables go together to the global
          // RxJava error handler.
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
        return;
      }
      downstream.onComplete();
    }

    @Override public void onComplete() {
      downstream.onComplete();
    }
  }
}
