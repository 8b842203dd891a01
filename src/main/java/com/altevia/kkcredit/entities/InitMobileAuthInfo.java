/*
 * Read-only mobileAuthInit reply filled by Gson; its website and mobileToken identify the opened
 * carrier session for the requests that follow.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * Reply of mobileAuthInit: opens a carrier-site session.
 */
public class InitMobileAuthInfo {
    @Expose
    private boolean operationResult;
    /**
     * Base64 captcha image, or "none" when there is no captcha.
     */
    @Expose
    private String verCodeBase64;
    /**
     * LoginWithSMS or Login.
     */
    @Expose
    private String nextProCode;
    @Expose
    private String website;
    @Expose
    private String mobileToken;

    public boolean isOperationResult() {
        return operationResult;
    }

    /**
     * Test for the literal "none" before decoding, because that word is not Base64 image data.
     */
    public String getVerCodeBase64() {
        return verCodeBase64;
    }

    public String getNextProCode() {
        return nextProCode;
    }

    public String getWebsite() {
        return website;
    }

    public String getMobileToken() {
        return mobileToken;
    }
}
