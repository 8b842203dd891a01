/*
 * Groups the four kinds of public record, each as a count plus a list of PublicRecordDetailInfo.
 * The class and its list elements are Serializable because the whole object is serialized into the
 * "commonInfo" extra. The records carry no type from the server; the list a record sits in decides
 * its recordType.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Public records of the credit report (CreditReportInfo "commonInfo"), passed to
 * PublicRecordsActivity as the "commonInfo" extra. The counts come from the server and are not
 * derived from the list sizes.
 */
public class PublicRecordInfo implements Serializable {

    @Expose
    private int oweTaxesQty;
    @Expose
    private int sentenceQty;
    @Expose
    private int punishQty;
    @Expose
    private int oweTelecomQty;
    @Expose
    private List<PublicRecordDetailInfo> oweTaxesData;
    @Expose
    private List<PublicRecordDetailInfo> sentenceData;
    @Expose
    private List<PublicRecordDetailInfo> punishData;
    @Expose
    private List<PublicRecordDetailInfo> oweTelecomData;

    /**
     * A count can be nonzero while its list is null or shorter, so indexing must go by the list
     * size.
     */
    public int getOweTaxesQty() {
        return oweTaxesQty;
    }

    public int getSentenceQty() {
        return sentenceQty;
    }

    public int getPunishQty() {
        return punishQty;
    }

    public int getOweTelecomQty() {
        return oweTelecomQty;
    }

    /**
     * Each list is null when its key is missing. These getters return the parsed lists themselves,
     * so changes made through them, such as setting recordType, stay on this object.
     */
    public List<PublicRecordDetailInfo> getOweTaxesData() {
        return oweTaxesData;
    }

    public List<PublicRecordDetailInfo> getSentenceData() {
        return sentenceData;
    }

    public List<PublicRecordDetailInfo> getPunishData() {
        return punishData;
    }

    public List<PublicRecordDetailInfo> getOweTelecomData() {
        return oweTelecomData;
    }
}
