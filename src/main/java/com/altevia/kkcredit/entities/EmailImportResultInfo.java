/*
 * Read-only reply of the two card import requests: a success flag, a task id and a message, filled
 * by Gson with no setters.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * Reply of creditCard/addCreditCardByEmail and creditCard/addCreditCardByBankLogin.
 */
public class EmailImportResultInfo {
    @Expose
    private boolean operationResult;
    @Expose
    private String task_id;
    @Expose
    private String displayInfo;

    public boolean isOperationResult() {
        return operationResult;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }
}
