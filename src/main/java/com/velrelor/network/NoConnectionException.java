/*
 * IOException whose message is always the same fixed text, whatever the cause.
 */
package com.velrelor.network;

import java.io.IOException;

public final class NoConnectionException extends IOException {
    @Override
    public String getMessage() {
        return "Please check your internet connection";
    }
}
