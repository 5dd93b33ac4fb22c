/*
 * Callback with separate hooks for a cancelled and a confirmed action.
 */
package com.velrelor.util;

public interface ActionCallback {

    void onCancel();

    void onConfirm();
}
