/*
 * Adapts a Retrofit Call into an Observable that runs the request synchronously on the subscribing
 * thread, emitting one Response and then completing. A CallDisposable wraps the cloned call, so
 * dispose() cancels that copy and isDisposed() reports whether it was cancelled. Errors reach the
 * observer only while the call is not cancelled and no terminal signal has gone out; after
 * onComplete has started they go to RxJavaPlugins.
 */
package com.jakewharton.retrofit2.adapter.rxjava2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Response;

final class CallObservable<T> extends Observable<Response<T>> {
  private final Call<T> call;

  CallObservable(Call<T> call) {
    this.call = call;
  }

  @Override
  protected void subscribeActual(Observer<? super Response<T>> observer) {
    // Each observer works on its own copy of the call.
    Call<T> call = this.call.clone();
    // onSubscribe comes before execute(), so the observer can cancel the request while the
    // blocking call is running.
    observer.onSubscribe(new CallDisposable(call));

    boolean terminated = false;
    try {
      Response<T> response = call.execute();
      // isCanceled() is checked before each signal, so nothing is sent while it holds. CallDisposable
      // calls cancel() on this same copied call.
      if (!call.isCanceled()) {
        observer.onNext(response);
      }
      if (!call.isCanceled()) {
        // Set before onComplete, so an exception thrown from onComplete goes to RxJavaPlugins
        // instead of a second, terminal onError. If onNext throws instead, terminated is still
        // false and the observer gets onError.
        terminated = true;
        observer.onComplete();
      }
    } catch (Throwable t) {
      Exceptions.throwIfFatal(t);
      if (terminated) {
        RxJavaPlugins.onError(t);
      } else if (!call.isCanceled()) {
        try {
          observer.onError(t);
        } catch (Throwable inner) {
          Exceptions.throwIfFatal(inner);
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
      }
    }
  }

  private static final class CallDisposable implements Disposable {
    private final Call<?> call;

    CallDisposable(Call<?> call) {
      this.call = call;
    }

    @Override
    public void dispose() {
      call.cancel();
    }

    @Override
    public boolean isDisposed() {
      return call.isCanceled();
    }
  }
}
