/*
 * Retrofit asks get about each service method's return type. Only Observable return types are
 * claimed, and each one gets an adapter that wraps the call and emits the converted body.
 */
package com.jakewharton.retrofit2.adapter.rxjava2;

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
public final class RxJava2CallAdapterFactory extends CallAdapter.Factory {

  public static RxJava2CallAdapterFactory create() {
    return new RxJava2CallAdapterFactory();
  }

  private RxJava2CallAdapterFactory() {
  }

  @Override
  public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    if (getRawType(returnType) != Observable.class) {
      // Null makes Retrofit try its other factories.
      return null;
    }
    // For Observable<? extends User> this gives User. A raw Observable with no type argument makes
    // this cast throw ClassCastException.
    Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
    return new RxJava2CallAdapter(responseType, null, false, true, false, false, false, false);
  }
}
