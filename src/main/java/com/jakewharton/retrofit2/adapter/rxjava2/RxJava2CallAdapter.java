/*
 * Turns a Retrofit Call into the RxJava 2 type picked when the adapter is built. adapt always
 * starts from a CallObservable over the call and wraps it at most once, in ResultObservable or
 * BodyObservable. It then subscribes on the scheduler if one is set and converts the stream at the
 * end. The adapter only holds final settings, so one instance can adapt any number of calls.
 */
package com.jakewharton.retrofit2.adapter.rxjava2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Call;
import retrofit2.CallAdapter;

import java.lang.reflect.Type;

/**
 * Wraps a call according to its flags. isResult wins over isBody. The first true flag among
 * isFlowable, isSingle, isCompletable and isMaybe picks the return type; none gives the plain
 * Observable.
 */
final class RxJava2CallAdapter implements CallAdapter<Object> {
  /**
   * Retrofit reads this through responseType() to pick the converter for the response body.
   */
  private final Type responseType;
  private final Scheduler scheduler;
  private final boolean isResult;
  private final boolean isBody;
  private final boolean isFlowable;
  private final boolean isSingle;
  private final boolean isMaybe;
  private final boolean isCompletable;

  /**
   * The parameter order puts isCompletable before isMaybe, unlike the field order.
   */
  RxJava2CallAdapter(Type responseType, Scheduler scheduler, boolean isResult, boolean isBody, boolean isFlowable, boolean isSingle, boolean isCompletable, boolean isMaybe) {
    this.responseType = responseType;
    this.scheduler = scheduler;
    this.isResult = isResult;
    this.isBody = isBody;
    this.isFlowable = isFlowable;
    this.isSingle = isSingle;
    this.isCompletable = isCompletable;
    this.isMaybe = isMaybe;
  }

  @Override
  public Type responseType() {
    return responseType;
  }

  /**
   * Example as the factory builds it, with isBody true and no scheduler: CallObservable, then
   * BodyObservable, returned as a plain Observable.
   */
  @Override public <R> Object adapt(Call<R> call) {
    Observable observable = new CallObservable<>(call);

    if (isResult) {
      observable = new ResultObservable<>(observable);
    } else if (isBody) {
      observable = new BodyObservable<>(observable);
    }

    // subscribeOn comes before the conversion, so every returned type starts the call on that
    // scheduler.
    if (scheduler != null) {
      observable = observable.subscribeOn(scheduler);
    }

    if (isFlowable) {
      // With LATEST backpressure, a subscriber that falls behind receives only the most recent
      // item.
      return observable.toFlowable(BackpressureStrategy.LATEST);
    }

    if (isSingle) {
      // singleOrError ends with an error when the stream completes empty or emits a second item.
      return observable.singleOrError();
    }

    if (isCompletable) {
      return observable.ignoreElements();
    }

    if(isMaybe) {
      return observable.singleElement();
    }

    return observable;
  }
}
