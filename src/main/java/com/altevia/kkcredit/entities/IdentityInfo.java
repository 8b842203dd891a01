/*
 * Carries the identity step's answers, parsed by Gson and then edited in place. Every field except
 * idCardAndMe has both a getter and a setter, so screens can read and change the step before it is
 * used again. Being Serializable, it is written out along with ApplyProgressInfo whenever that
 * object is serialized. A key missing from the reply leaves the String fields null and the two
 * booleans false.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Identity step of initAmount (identityInfo), held by ApplyProgressInfo.
 */
public class IdentityInfo implements Serializable {
    @Expose
    private String authStatus;
    @Expose
    private String userName;
    @Expose
    private String idCardNo;
    /**
     * City code.
     */
    @Expose
    private String locality;
    /**
     * Marriage enum key.
     */
    @Expose
    private String marriage;
    /**
     * Education enum key.
     */
    @Expose
    private String education;
    /**
     * True once the ID card validity date is known.
     */
    @Expose
    private boolean vaildDate;
    @Expose
    private boolean idCardAndMe;

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getMarriage() {
        return marriage;
    }

    /**
     * Stores the enum key, as in KeyValue.key, not the text shown for it, so display must map back
     * through the key list.
     */
    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    /**
     * Gson reads and writes the vaildDate field directly, not this accessor, so renaming the
     * getter leaves the JSON key unchanged.
     */
    public boolean isVaildDate() {
        return vaildDate;
    }

    public void setVaildDate(boolean vaildDate) {
        this.vaildDate = vaildDate;
    }

    /**
     * Like vaildDate, this is false after parsing when the key is missing.
     */
    public void setIdCardAndMe(boolean idCardAndMe) {
        this.idCardAndMe = idCardAndMe;
    }
}
