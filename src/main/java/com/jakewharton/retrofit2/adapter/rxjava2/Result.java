package com.jakewharton.retrofit2.adapter.rxjava2;

import retrofit2.Response;

/**
 * The result of executing an HTTP request.
 *
 * <p>Instances hold either an HTTP response or an error. Only one of the two is present.
 */
public final class Result<T> {
  /**
   * The constructor is private and reached only through success and failure. Both reject null, so
   * exactly one of these two fields is non-null.
   */
  private final Response<T> response;
  private final Throwable error;

  private Result(Response<T> response, Throwable error) {
    this.response = response;
    this.error = error;
  }

  /**
   * Creates a successful result from the HTTP {@code response}.
   *
   * @param response Non-null HTTP response.
   */
  public static <T> Result<T> success(Response<T> response) {
    if (response == null) {
      throw new NullPointerException("response == null");
    }
    return new Result<>(response, null);
  }

  /**
   * Creates a failed result from a transport {@code error}.
   *
   * @param error Non-null throwable.
   */
  public static <T> Result<T> failure(Throwable error) {
    if (error == null) {
      throw new NullPointerException("error == null");
    }
    return new Result<>(null, error);
  }
}
