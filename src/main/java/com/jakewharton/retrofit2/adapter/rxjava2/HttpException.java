package com.jakewharton.retrofit2.adapter.rxjava2;

import retrofit2.Response;

/**
 * Exception for an unsuccessful HTTP response.
 */
public final class HttpException extends Exception {

  private final int code;
  private final String message;
  private final transient Response<?> response;

  public HttpException(Response<?> response) {
    // buildMessage runs before any field is set, so a null response fails with its own message.
    // For example, code() 404 and message() "Not Found" give "HTTP 404 Not Found".
    super(buildMessage(response));
    code = response.code();
    message = response.message();
    this.response = response;
  }

  private static String buildMessage(Response<?> response) {
    if (response == null) {
      throw new NullPointerException("response == null");
    }
    return "HTTP " + response.code() + " " + response.message();
  }

  public Response<?> response() {
    return response;
  }
}
