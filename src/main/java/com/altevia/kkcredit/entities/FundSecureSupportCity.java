package com.altevia.kkcredit.entities;

/**
 * One city of the ePayCity list. Its fields are read only by CitySelectedActivity, which is not
 * present, so none are declared here.
 */
public class FundSecureSupportCity {
}
