package com.altevia.kkcredit.entities;

import java.io.Serializable;

/**
 * One credit-report query record. clientOperator is set by SearchRecordsActivity from the list
 * the record came in: 1 organization query, 2 personal query.
 */
public class SearchRecordDetailInfo implements Serializable {

    private int clientOperator;

    public void setClientOperator(int clientOperator) {
        this.clientOperator = clientOperator;
    }
}
