/*
 * Read-only description of the input an import task waits for; value matters only when type is img
 * and is null when the key is absent.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * Input a running import task asks for (input of creditCard/queryGatherCreditCardStatus).
 */
public class InputInfo {
    /**
     * sms, img or idpPass.
     */
    @Expose
    private String type;
    /**
     * Base64 image for type img.
     */
    @Expose
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
