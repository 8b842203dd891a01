/*
 * Model of a site's login options. Unlike the other models it has setters. Each FormSettingsEntity
 * is one login way and lists its FormParamsEntity fields. The parameterCode values of those fields
 * become keys in authParams, together with the chosen loginType.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Login forms and captcha of a city's housing fund / social security site (fundsinit,
 * initProvidentFundLoginView). The callbacks fill it field by field from the reply.
 */
public class FundSecureDiffLoginWay {
    @Expose
    private String displayInfo;
    @Expose
    private List<FormSettingsEntity> formSettings;
    @Expose
    private String vcodeToken;
    /**
     * Base64 captcha image; "none" or "null" when the site shows none.
     */
    @Expose
    private String base64Code;

    /**
     * displayInfo has a setter but no getter in this class.
     */
    public void setDisplayInfo(String displayInfo) {
        this.displayInfo = displayInfo;
    }

    public List<FormSettingsEntity> getFormSettings() {
        return formSettings;
    }

    public void setFormSettings(List<FormSettingsEntity> formSettings) {
        this.formSettings = formSettings;
    }

    public String getVcodeToken() {
        return vcodeToken;
    }

    public void setVcodeToken(String vcodeToken) {
        this.vcodeToken = vcodeToken;
    }

    public String getBase64Code() {
        return base64Code;
    }

    /**
     * Stored as given; the markers none and null are not turned into Java null here.
     */
    public void setBase64Code(String base64Code) {
        this.base64Code = base64Code;
    }

    /**
     * One login way of the site: its name and the input fields it needs.
     */
    public static class FormSettingsEntity {
        @Expose
        private String description;
        /**
         * Sent back as "loginType" inside authParams.
         */
        @Expose
        private int loginType;
        @Expose
        private List<FormParamsEntity> formParams;

        public String getDescription() {
            return description;
        }

        public int getLoginType() {
            return loginType;
        }

        /**
         * Fields come in reply order; the list is returned as parsed, or null if absent.
         */
        public List<FormParamsEntity> getFormParams() {
            return formParams;
        }

        /**
         * One input field of a login way.
         */
        public static class FormParamsEntity {
            /**
             * Key of the value in authParams; "vercode" marks the captcha, "password" a password field.
             */
            @Expose
            private String parameterCode;
            /**
             * Label of the field.
             */
            @Expose
            private String parameterName;
            /**
             * Hint of the field.
             */
            @Expose
            private String parameterMessage;

            public String getParameterCode() {
                return parameterCode;
            }

            public String getParameterName() {
                return parameterName;
            }

            public String getParameterMessage() {
                return parameterMessage;
            }
        }
    }
}
