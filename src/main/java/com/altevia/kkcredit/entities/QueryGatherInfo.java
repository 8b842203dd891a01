/*
 * Gson fills each polling result of an import task. The caller reads phase and phase_status to
 * decide whether to wait, supply input or stop.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * Progress of a bill-import task (creditCard/queryGatherCreditCardStatus). phase is LOGIN or
 * DONE; phase_status is DOING, WAIT_CODE, DONE_SUCC, DONE_FAIL or DONE_TIMEOUT. input describes
 * the code the task waits for.
 */
public class QueryGatherInfo {

    @Expose
    private String phase;
    /**
     * The DONE_ prefix marks the three final outcomes; DOING and WAIT_CODE are the non-final
     * states.
     */
    @Expose
    private String phase_status;
    @Expose
    private String description;
    @Expose
    private InputInfo input;
    @Expose
    private String task_id;
    @Expose
    private String tasktype;

    public String getPhase() {
        return phase;
    }

    public String getPhase_status() {
        return phase_status;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Null when the reply has no input key.
     */
    public InputInfo getInput() {
        return input;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTasktype() {
        return tasktype;
    }
}
