/*
 * Holds the credit report's query records, split into queries made by organizations and by the
 * person, each with a count and a detail list. Gson fills the fields and the class offers only
 * getters, so the counts come from the reply and are never derived from the list sizes. It is
 * Serializable so it can travel as an Intent extra, which also needs SearchRecordDetailInfo to be
 * serializable.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Query records of the credit report (CreditReportInfo "queryRecord"), passed to
 * SearchRecordsActivity as the "queryRecordInfo" extra.
 */
public class SearchRecordInfo implements Serializable {

    @Expose
    private int organizationQty;
    @Expose
    private int personalQty;
    @Expose
    private List<SearchRecordDetailInfo> organizationData;
    @Expose
    private List<SearchRecordDetailInfo> personalData;

    public int getOrganizationQty() {
        return organizationQty;
    }

    public int getPersonalQty() {
        return personalQty;
    }

    public List<SearchRecordDetailInfo> getOrganizationData() {
        return organizationData;
    }

    public List<SearchRecordDetailInfo> getPersonalData() {
        return personalData;
    }
}
