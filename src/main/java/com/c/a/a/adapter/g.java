package com.c.a.a.adapter;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Call adapter factory for the Rx return types of the service interface: Observable, Flowable,
 * Single, Maybe and Completable, each of a body, a Response or a Result. A failed HTTP call ends
 * a body stream with HttpException. Calls run on the subscribing thread (no scheduler).
 */
public final class g extends CallAdapter.Factory {

  public static g a() {
    return new g();
  }

  private g() {
  }

  @Override
  public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    Class<?> rawType = getRawType(returnType);

    if (rawType == Completable.class) {
      // A Completable has no item, so the body is read as Void and dropped.
      return new BodyCallAdapter(Void.class, null, false, true, false, false, true, false);
    }

    boolean isFlowable = rawType == Flowable.class;
    boolean isSingle = rawType == Single.class;
    boolean isMaybe = rawType == Maybe.class;
    if (rawType != Observable.class && !isFlowable && !isSingle && !isMaybe) {
      return null;
    }
    if (!(returnType instanceof ParameterizedType)) {
      throw new IllegalStateException(rawType.getSimpleName() + " return type must be parameterized");
    }

    Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
    Class<?> rawObservableType = getRawType(observableType);
    Type responseType;
    boolean isResult = false;
    boolean isBody = false;
    if (rawObservableType == Response.class || rawObservableType == Result.class) {
      if (!(observableType instanceof ParameterizedType)) {
        throw new IllegalStateException(rawObservableType.getSimpleName() + " must be parameterized");
      }
      responseType = getParameterUpperBound(0, (ParameterizedType) observableType);
      isResult = rawObservableType == Result.class;
    } else {
      responseType = observableType;
      isBody = true;
    }

    return new BodyCallAdapter(responseType, null, isResult, isBody, isFlowable, isSingle, false, isMaybe);
  }
}
