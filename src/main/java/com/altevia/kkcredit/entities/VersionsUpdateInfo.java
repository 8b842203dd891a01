/*
 * Read-only reply filled by Gson. newestVer is kept as plain text, so comparing it with the
 * installed version is left to the caller, as is splitting explain.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * Reply of lastversions. explain holds the release notes separated by a literal "\n".
 */
public class VersionsUpdateInfo {

    @Expose
    private String downloadUrl;
    @Expose
    private String newestVer;
    @Expose
    private String explain;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getNewestVer() {
        return newestVer;
    }

    public String getExplain() {
        return explain;
    }
}
