package com.c.a.a.adapter;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Call adapter factory for the service interface, whose calls all return Observable of a body. A
 * failed HTTP call ends the stream with HttpException. Calls run on the subscribing thread (no
 * scheduler).
 */
public final class g extends CallAdapter.Factory {

  public static g a() {
    return new g();
  }

  private g() {
  }

  @Override
  public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    if (getRawType(returnType) != Observable.class) {
      return null;
    }
    Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
    return new BodyCallAdapter(responseType, null, false, true, false, false, false, false);
  }
}
