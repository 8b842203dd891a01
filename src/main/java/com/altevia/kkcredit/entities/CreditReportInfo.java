/*
 * Read-only credit report model that also serves as a progress answer. When the report is not
 * ready, operationStatus tells the caller which step comes next; when it is ready, the section
 * objects hold the report. It is Serializable, so every section type it holds must be Serializable
 * too for the extra to be written.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Reply of getcreditInfo: the parsed credit report, or where the user is in the query flow.
 * Passed to CreditReportActivity as an extra.
 */
public class CreditReportInfo implements Serializable {
    @Expose
    private boolean operationResult;
    /**
     * 1 bureau login needed, 2 waiting for the query code.
     */
    @Expose
    private int operationStatus;
    @Expose
    private String displayInfo;
    @Expose
    private String name;
    @Expose
    private String indendityCard;
    @Expose
    private String getTime;
    @Expose
    private CreditCardInfo creditCard;
    @Expose
    private LoanInfo loanInfo;
    @Expose
    private PublicRecordInfo commonInfo;
    @Expose
    private SearchRecordInfo queryRecord;

    public boolean isOperationResult() {
        return operationResult;
    }

    public int getOperationStatus() {
        return operationStatus;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }

    public String getName() {
        return name;
    }

    public String getIndendityCard() {
        return indendityCard;
    }

    /**
     * getGetTime is the getter of a field that is itself named getTime.
     */
    public String getGetTime() {
        return getTime;
    }

    public CreditCardInfo getCreditCard() {
        return creditCard;
    }

    /**
     * Any section may be null when the reply omits it.
     */
    public LoanInfo getLoanInfo() {
        return loanInfo;
    }

    public PublicRecordInfo getCommonInfo() {
        return commonInfo;
    }

    public SearchRecordInfo getQueryRecord() {
        return queryRecord;
    }
}
