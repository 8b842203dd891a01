/*
 * Keeps one shared ApplyProgressInfo holding identity info and the mobile-auth and credit-verify
 * statuses, created lazily by getInstance. setApplyProgressInfo copies the three fields from
 * another instance, such as a freshly parsed one, into the object it is called on. Callers must
 * therefore call it on the shared instance for others to see the update.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ApplyProgressInfo implements Serializable {

    /**
     * Static fields are left out by Java serialization and by Gson's default rules, so this
     * reference never becomes part of an object's saved form.
     */
    private static ApplyProgressInfo applyProgressInfo;
    @Expose
    private IdentityInfo identityInfo;
    @Expose
    private AuthStatusInfo mobileAuth;
    @Expose
    private AuthStatusInfo creditVerify;

    private ApplyProgressInfo() {
    }

    public static ApplyProgressInfo getInstance() {
        if (applyProgressInfo == null) {
            applyProgressInfo = new ApplyProgressInfo();
        }
        return applyProgressInfo;
    }

    /**
     * Returns the static shared instance, not this; that reference is null if getInstance has
     * never been called.
     */
    public ApplyProgressInfo getApplyProgressInfo() {
        return applyProgressInfo;
    }

    public void setApplyProgressInfo(ApplyProgressInfo applyProgressInfo) {
        // A null argument leaves the current values in place; a non-null one overwrites all three
        // fields, copying nulls as well.
        if (applyProgressInfo != null) {
            this.identityInfo = applyProgressInfo.getIdentityInfo();
            this.mobileAuth = applyProgressInfo.getMobileAuth();
            this.creditVerify = applyProgressInfo.getCreditVerify();
        }
    }

    public IdentityInfo getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(IdentityInfo identityInfo) {
        this.identityInfo = identityInfo;
    }

    public AuthStatusInfo getMobileAuth() {
        return mobileAuth;
    }

    public void setMobileAuth(AuthStatusInfo mobileAuth) {
        this.mobileAuth = mobileAuth;
    }

    public AuthStatusInfo getCreditVerify() {
        return creditVerify;
    }

    public void setCreditVerify(AuthStatusInfo creditVerify) {
        this.creditVerify = creditVerify;
    }
}
