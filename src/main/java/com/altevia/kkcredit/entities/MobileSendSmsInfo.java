/*
 * Read-only result of asking the carrier to send an SMS code; nextProCode names the step that
 * follows.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * Reply of mobileSendCode. verCodeBase64 is empty or "none" when no image code is needed.
 */
public class MobileSendSmsInfo {

    @Expose
    private boolean operationResult;
    @Expose
    private String nextProCode;
    @Expose
    private String verCodeBase64;

    public boolean isOperationResult() {
        return operationResult;
    }

    public String getNextProCode() {
        return nextProCode;
    }

    /**
     * Treat both "" and "none" as meaning no image, and null as well when the key is missing.
     */
    public String getVerCodeBase64() {
        return verCodeBase64;
    }
}
