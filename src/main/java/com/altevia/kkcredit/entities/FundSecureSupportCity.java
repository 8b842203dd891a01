/*
 * Gson value holder for one supported city; both fields are read-only after parsing because the
 * class has only getters.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * One city of the ePayCity list: a city whose housing-fund / social-security site is supported.
 */
public class FundSecureSupportCity {

    @Expose
    private String cityCode;
    @Expose
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
