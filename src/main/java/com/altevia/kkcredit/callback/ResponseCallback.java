/*
 * Callback contract of ApiClient requests. By default onFailure forwards to onError and onError
 * does nothing, so a callback only has to implement onSuccess.
 */
package com.altevia.kkcredit.callback;

/**
 * Receives the answer of an ApiClient request: the payload on success, a message to show on
 * failure. Callbacks implement either onFailure or onError.
 */
public interface ResponseCallback {

    void onSuccess(String result);

    default void onFailure(String msg) {
        onError(msg);
    }

    default void onError(String msg) {
    }
}
