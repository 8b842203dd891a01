/*
 * Read-only pair of city code and city name, filled by Gson, with no setters.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * One entry of the eCity enum list.
 */
public class CityInfo {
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
