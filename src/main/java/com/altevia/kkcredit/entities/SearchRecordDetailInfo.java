/*
 * Read-only query record, except for clientOperator. That field carries no @Expose, so a Gson that
 * excludes unexposed fields leaves it 0 until SearchRecordsActivity sets it.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One credit-report query record. clientOperator is set by SearchRecordsActivity from the list
 * the record came in: 1 organization query, 2 personal query.
 */
public class SearchRecordDetailInfo implements Serializable {

    @Expose
    private String time;
    @Expose
    private String organization;
    @Expose
    private String reason;
    private int clientOperator;

    public String getTime() {
        return time;
    }

    public String getOrganization() {
        return organization;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Example: a record from the organization list gets 1 and one from the personal list gets 2; a
     * record never set stays 0.
     */
    public void setClientOperator(int clientOperator) {
        this.clientOperator = clientOperator;
    }
}
