/*
 * Holds the account and user id for face-service calls, plus one base URL for the whole process,
 * which every instance shares through the static getBaseUrl and setBaseUrl.
 */
package com.cytalin.face.livenessdetectorsdk.config;

import com.cytalin.face.livenessdetectorsdk.model.AccessInfo;

/**
 * Account and user the face-service APIs (FaceApi, IdCardOcrApi, PersonIdentifier) act for, and
 * the base URL of that service.
 */
public class AuthConfig {
    /**
     * Base URL of the face service, ending in "/". The APIs read it when they are constructed, so
     * set it before creating them (tests point it at a local stand-in).
     */
    private static String baseUrl = "https://staging.facecheck.example/";

    private AccessInfo accessInfo;
    private String userId;

    public AuthConfig(AccessInfo accessInfo, String userId) {
        this.accessInfo = accessInfo;
        this.userId = userId;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The text is stored as given with no check, so the trailing "/" is up to the caller.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public AccessInfo getAccessInfo() {
        return accessInfo;
    }

    public String getUserId() {
        return userId;
    }
}
