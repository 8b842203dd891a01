/*
 * Read-only carrier authorisation result, Serializable so it can be passed whole.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Carrier authorisation reply (resetsevpwd, submitmobileauth). website and mobileToken are sent
 * back with the next carrier request. displayInfo may hold "title;message".
 */
public class PhoneAuthInfo implements Serializable {

    @Expose
    private boolean operationResult;
    @Expose
    private String displayInfo;
    @Expose
    private String website;
    @Expose
    private String mobileToken;

    public boolean getOperationResult() {
        return operationResult;
    }

    /**
     * Splitting "Title;Body" on ";" gives "Title" and "Body"; a value without ";" gives a single
     * part.
     */
    public String getDisplayInfo() {
        return displayInfo;
    }

    public String getWebsite() {
        return website;
    }

    public String getMobileToken() {
        return mobileToken;
    }
}
