/*
 * T is never stored: Gson fills only status and message, so a NormalResponseInfo<Foo> holds no
 * Foo.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * Typed reply for http.Callback. T names the payload type the caller expects; the only caller
 * reads status and message, so no field holds the payload.
 */
public class NormalResponseInfo<T> {

    @Expose
    private boolean status;
    @Expose
    private String message;

    /**
     * A missing status key reads as false, the same as a refusal.
     */
    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
