/*
 * Read-only rate values, Serializable so they can be serialized along with other objects.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The user's loan rates. handingRate is the rate granted to this user and defHandingRate the
 * default one; a handingRate below defHandingRate is shown as a discount.
 */
public class RateEntity implements Serializable {

    @Expose
    private double defHandingRate;
    @Expose
    private double handingRate;
    @Expose
    private double mServiceRate;
    @Expose
    private double mInterestRate;

    public double getDefHandingRate() {
        return defHandingRate;
    }

    /**
     * Example: a handingRate of 0.8 against a defHandingRate of 1.0 shows as a discount; equal
     * rates show none.
     */
    public double getHandingRate() {
        return handingRate;
    }

    /**
     * The field is mServiceRate, so the m is part of the JSON key Gson reads, and the getter is
     * getMServiceRate.
     */
    public double getMServiceRate() {
        return mServiceRate;
    }

    public double getMInterestRate() {
        return mInterestRate;
    }
}
