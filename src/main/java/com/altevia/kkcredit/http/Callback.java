/*
 * onSucess receives every parsable envelope, success or not; onFailed receives only unparsable
 * answers and transport errors.
 */
package com.altevia.kkcredit.http;

/**
 * Typed answer of an ApiClient request: the payload parsed as T.
 */
public interface Callback<T> {

    void onSucess(T result);

    void onFailed(int errorType, int errorCode, String errorMessage);
}
