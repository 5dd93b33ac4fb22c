package com.c.a.a.adapter;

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
  protected void a(Observer<? super Response<T>> observer) {
    // Each observer works on its own copy of the call.
    Call<T> call = this.call.d();
    observer.onSubscribe(new CallDisposable(call));

    // Set just before onComplete, so an exception thrown from onComplete is not then delivered to
    // the same observer as onError.
    boolean terminated = false;
    try {
      Response<T> response = call.a();
      // c() is checked before each signal, so nothing is sent while it holds. CallDisposable calls
      // b() on this same copied call.
      if (!call.c()) {
        observer.onNext(response);
      }
      if (!call.c()) {
        terminated = true;
        observer.onComplete();
      }
    } catch (Throwable t) {
      Exceptions.b(t);
      if (terminated) {
        RxJavaPlugins.a(t);
      } else if (!call.c()) {
        try {
          observer.onError(t);
        } catch (Throwable inner) {
          Exceptions.b(inner);
          RxJavaPlugins.a(new CompositeException(t, inner));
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
    public void a() {
      call.b();
    }
  }
}
