/*
 * Read-only dictionaries filled by Gson: marriage and education options as key-value pairs,
 * cities, banks for credit and deposit cards, and the ePayCity list of FundSecureSupportCity.
 * Plain Gson maps JSON keys to field names, so the keys must read exactly eMarriage, eCity and so
 * on, which is also why the getters read geteCity.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Enum dictionaries from getenums, kept as the "sysEnumInfo" preference.
 */
public class SysEnumInfo {

    @Expose
    private List<KeyValue> eMarriage;
    @Expose
    private List<KeyValue> eEducation;
    @Expose
    private List<CityInfo> eCity;
    @Expose
    private List<BankInfo> eCreditBank;
    @Expose
    private List<BankInfo> eDepositsBank;
    @Expose
    private List<FundSecureSupportCity> ePayCity;

    public List<KeyValue> geteMarriage() {
        return eMarriage;
    }

    public List<KeyValue> geteEducation() {
        return eEducation;
    }

    public List<CityInfo> geteCity() {
        return eCity;
    }

    public List<FundSecureSupportCity> getePayCity() {
        return ePayCity;
    }

    public List<BankInfo> geteCreditBank() {
        return eCreditBank;
    }

    public List<BankInfo> geteDepositsBank() {
        return eDepositsBank;
    }
}
