/*
 * Read-only result of one carrier login attempt, filled by Gson from the mobileAuthLogin reply.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * Reply of mobileAuthLogin. nextProCode names the next carrier step, verCodeBase64 holds a
 * Base64 image code or "none".
 */
public class MobileLoginInfo {

    @Expose
    private boolean operationResult;
    @Expose
    private String displayInfo;
    @Expose
    private String nextProCode;
    @Expose
    private String verCodeBase64;

    /**
     * When this is false, displayInfo carries the message; fields whose keys the reply omits stay
     * null.
     */
    public boolean isOperationResult() {
        return operationResult;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }

    public String getNextProCode() {
        return nextProCode;
    }

    /**
     * Test for "none" before decoding this as an image.
     */
    public String getVerCodeBase64() {
        return verCodeBase64;
    }
}
