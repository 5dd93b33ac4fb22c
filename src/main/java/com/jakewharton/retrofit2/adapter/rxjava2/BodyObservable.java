/*
 * Unwraps a stream of Retrofit responses into a stream of their bodies. subscribeActual wraps each
 * observer in a BodyObserver and subscribes that wrapper upstream. The wrapper passes on the body
 * of each successful response and turns an unsuccessful one into an HttpException error. Its
 * terminated flag is the only state: once onNext has ended the downstream with that error, a later
 * onComplete from upstream is dropped and a later onError goes to RxJavaPlugins, so the downstream
 * never sees a second terminal signal.
 */
package com.jakewharton.retrofit2.adapter.rxjava2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;

/**
 * Emits the body() of each isSuccessful() response. Any other response ends the stream with an
 * HttpException built from that response.
 */
final class BodyObservable<T> extends Observable<T> {
  private final Observable<Response<T>> upstream;

  BodyObservable(Observable<Response<T>> upstream) {
    this.upstream = upstream;
  }

  @Override protected void subscribeActual(Observer<? super T> observer) {
    upstream.subscribe(new BodyObserver<T>(observer));
  }

  private static class BodyObserver<R> implements Observer<Response<R>> {
    private final Observer<? super R> downstream;
    /**
     * Set only by onNext on an unsuccessful response, and read by onComplete and onError.
     */
    private boolean terminated;

    BodyObserver(Observer<? super R> downstream) {
      this.downstream = downstream;
    }

    @Override public void onSubscribe(Disposable disposable) {
      // The upstream disposable goes through unchanged, so disposing downstream disposes upstream
      // directly.
      downstream.onSubscribe(disposable);
    }

    @Override public void onNext(Response<R> response) {
      if (response.isSuccessful()) {
        downstream.onNext(response.body());
      } else {
        terminated = true;
        Throwable t = new HttpException(response);
        try {
          downstream.onError(t);
        } catch (Throwable inner) {
          // Fatal errors are rethrown. Anything else thrown by the downstream onError goes to the
          // global handler together with the HttpException, because the downstream has already
          // been sent its terminal signal.
          Exceptions.throwIfFatal(inner);
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
      }
    }

    @Override public void onComplete() {
      if (!terminated) {
        downstream.onComplete();
      }
    }

    @Override public void onError(Throwable throwable) {
      if (!terminated) {
        downstream.onError(throwable);
      } else {
        // onNext has already terminated the downstream with an error.
        Throwable broken = new AssertionError(
            "This should never happen! Report as a bug with the full stacktrace.");
        broken.initCause(throwable);
        RxJavaPlugins.onError(broken);
      }
    }
  }
}
