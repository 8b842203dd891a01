/*
 * key is what IdentityInfo.marriage and education store; value is the text paired with it.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * One entry of a key/value enum list (eMarriage, eEducation).
 */
public class KeyValue {
    @Expose
    private String key;
    @Expose
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
