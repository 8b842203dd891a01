/*
 * Read-only reply filled by Gson; operationResult reports whether the code was accepted, and
 * nothing here interprets nextProCode.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * Reply of submitDynamicCode; nextProCode names the next carrier step.
 */
public class SubmitCodeInfo {

    @Expose
    private boolean operationResult;
    @Expose
    private String nextProCode;

    public boolean isOperationResult() {
        return operationResult;
    }

    public String getNextProCode() {
        return nextProCode;
    }
}
