/*
 * Read-only reply filled by Gson: an operation flag, the server's message in displayInfo, and the
 * image code fields. Nothing here validates or combines them; callers show the image and keep the
 * token for the next submission.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * Credit-bureau image code: the image is loaded from vcodeUrl, and vcodeToken goes with the next
 * submission.
 */
public class VerifyCodeImageEntity {

    @Expose
    private boolean operationResult;
    @Expose
    private String displayInfo;
    @Expose
    private String vcodeUrl;
    @Expose
    private String vcodeStr;
    @Expose
    private String vcodeToken;

    public boolean isOperationResult() {
        return operationResult;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }

    public String getVcodeUrl() {
        return vcodeUrl;
    }

    public String getVcodeStr() {
        return vcodeStr;
    }

    public String getVcodeToken() {
        return vcodeToken;
    }
}
