/*
 * Read-only pass-or-refuse result. A missing operationResult key reads as false, the same as a
 * refusal.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * Plain business result: operationResult false is a refusal, explained by displayInfo.
 */
public class ResultInfo {

    @Expose
    private boolean operationResult;
    @Expose
    private String displayInfo;

    public boolean isOperationResult() {
        return operationResult;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }
}
