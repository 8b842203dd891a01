/*
 * Checks a name and citizen ID pair against the person_identify endpoint and returns a
 * PersonIdentifyResult. The request body carries the two values plus a fixed remove_watermark
 * flag. Reply fields are copied in a fixed order, so a missing key leaves that field and all later
 * ones at their defaults.
 */
package com.cytalin.face.livenessdetectorsdk.api;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import com.cytalin.face.livenessdetectorsdk.config.AuthConfig;
import com.cytalin.face.livenessdetectorsdk.utilities.common.Logger;
import com.cytalin.face.livenessdetectorsdk.utilities.backend.HttpClient;

public class PersonIdentifier {
    public static final String TAG = PersonIdentifier.class.getSimpleName();

    /**
     * Supplies the access info for each request; no user ID is sent.
     */
    private AuthConfig authProvider;

    /**
     * Built once at construction from AuthConfig.getBaseUrl().
     */
    public String personIdentifyUrl =
            AuthConfig.getBaseUrl() + "face/v1/application/person_identify";

    public PersonIdentifier(AuthConfig provider) {
        this.authProvider = provider;
    }

    /**
     * 身份认证
     *
     * @param name 姓名
     * @param citizenId 身份证号码
     * @return 结果
     * @throws TimeoutException
     * @throws IOException
     */
    public PersonIdentifyResult identifyPerson(String name, String citizenId)
            throws TimeoutException, IOException {
        PersonIdentifyResult result = new PersonIdentifyResult();

        // 请求参数
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("name", name);
            requestParams.put("citizen_id", citizenId);
            requestParams.put("remove_watermark", true);
        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
        }
        // 发送请求
        JSONObject response = new JSONObject();
        try {
            URL url = new URL(personIdentifyUrl);
            response =
                    HttpClient.sendRequest(url, "POST", this.authProvider.getAccessInfo(), "",
                            requestParams, 2000, 15000);
        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
        }
        // 解析结果json
        try {
            // Read in order: with identify_result absent, rtn and message are set, while
            // identifyResult stays false and both image strings stay "".
            result.rtn = response.getInt("rtn");
            result.message = response.getString("message");
            result.identifyResult = response.getBoolean("identify_result");
            result.originImageContent =
                    response.getString("origin_image_content");
            result.processedImageContent =
                    response.getString("processed_image_content");

        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
        }
        return result;
    }
}
