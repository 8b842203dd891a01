/*
 * Read-only step record of an order, Serializable because OrdersEntity holds a list of steps and
 * is itself serialized.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One step of an order's loanStep list, drawn by StepView.
 */
public class LoanStep implements Serializable {
    /**
     * Step state as a number; the repayment fragments switch on it and StepView draws by it.
     */
    @Expose
    private int stepLevel;
    @Expose
    private String stepName;
    @Expose
    private String stepDesc;
    @Expose
    private String iconUrl;

    /**
     * The repayment fragments and StepView both depend on this number, so changing the numbering
     * affects both. A missing key reads as 0.
     */
    public int getStepLevel() {
        return stepLevel;
    }

    public String getStepName() {
        return stepName;
    }

    public String getStepDesc() {
        return stepDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
