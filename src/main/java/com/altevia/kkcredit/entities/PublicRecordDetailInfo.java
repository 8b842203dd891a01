/*
 * Read-only public-record entry, except for recordType, which Gson may fill but
 * PublicRecordsActivity overwrites after parsing.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One public record of the credit report. recordType is set by PublicRecordsActivity from the
 * list the record came in: 0 taxes owed, 1 court sentence, 2 administrative penalty, 3 telecom
 * arrears.
 */
public class PublicRecordDetailInfo implements Serializable {

    @Expose
    private int recordType;
    @Expose
    private String time;
    @Expose
    private String content;
    @Expose
    private String organization;

    /**
     * Because the list a record sits in decides its type, any value from the JSON is replaced. A
     * record never given a type keeps 0, the taxes-owed value.
     */
    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getOrganization() {
        return organization;
    }
}
