/*
 * Groups one year's payment rows. Both this class and PayRecordEntity are Serializable, so the
 * group and its list serialize together.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * The provident-fund payment lines of one year (ProvidentFundDetail.payRecord).
 */
public class PayRecordsEntity implements Serializable {

    /**
     * year is text, so sorting compares strings; four-digit years still order correctly.
     */
    @Expose
    private String year;
    @Expose
    private List<PayRecordEntity> data;

    public String getYear() {
        return year;
    }

    public List<PayRecordEntity> getData() {
        return data;
    }
}
