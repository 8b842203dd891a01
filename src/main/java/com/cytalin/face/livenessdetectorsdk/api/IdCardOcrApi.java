/*
 * Sends one card image to the register_user_info endpoint and maps the OCR reply onto an
 * IdCardInfo. The request body nests a user_info object holding the image and an options object
 * holding the OCR switches and the caller's mode. The reply's rtn and message are read first, then
 * the idcard_ocr_result fields through optString and optInt, so a missing sub-field becomes "" or
 * 0 rather than stopping the parse. The byte[] overload only Base64-encodes the image and
 * delegates.
 */
package com.cytalin.face.livenessdetectorsdk.api;

import android.util.Base64;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import com.cytalin.face.livenessdetectorsdk.config.AuthConfig;
import com.cytalin.face.livenessdetectorsdk.utilities.common.Logger;
import com.cytalin.face.livenessdetectorsdk.utilities.backend.HttpClient;

/**
 * 身份证识别
 */
public class IdCardOcrApi {
    // logcat tag
    public static final String TAG = IdCardOcrApi.class.getSimpleName();
    // 身份证OCR参数常数
    public static final int OCR_MODE_FRONT = 1;
    /**
     * Same values as the OCR_MODE constants in IdCardInfo.
     */
    public static final int OCR_MODE_BACK = 2;
    public static final int OCR_MODE_AUTO = 3;
    /**
     * Supplies only the access info passed to sendRequest; no user ID goes into the body.
     */
    private AuthConfig authProvider;

    /**
     * Built once at construction from AuthConfig.getBaseUrl().
     */
    public String registerUserInfoUrl =
            AuthConfig.getBaseUrl() + "face/basic/register_user_info";

    public IdCardOcrApi(AuthConfig authProvider) {
        this.authProvider = authProvider;
    }

    /**
     * 上传身份证并返回ocr结果
     *
     * @param sessionId 会话ID
     * @param mode 身份证OCR模式
     * @param imageContent 身份证部分的图片的base64字符串
     * @return 身份证识别结果
     * @throws TimeoutException
     * @throws IOException
     */
    public IdCardInfo registerUserInfo(String sessionId, int mode,
                                       String imageContent) throws TimeoutException, IOException {
        IdCardInfo result = new IdCardInfo();

        // json形式的请求参数
        JSONObject requestParams = new JSONObject();
        JSONObject userInfo = new JSONObject();
        JSONObject options = new JSONObject();

        try {
            requestParams.put("session_id", sessionId);
            // The top-level "mode" is always 1; the caller's mode goes into
            // options.idcard_ocr_mode instead.
            requestParams.put("mode", 1);

            userInfo.put("image_content", imageContent);
            requestParams.put("user_info", userInfo);

            // The image type sent is fixed at 2.
            options.put("image_type", 2);
            options.put("auto_rotate", true);
            options.put("idcard_confirm", true);
            options.put("idcard_ocr", true);
            options.put("idcard_ocr_mode", mode);
            requestParams.put("options", options);
        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
        }
        // 发送请求
        JSONObject response = new JSONObject();
        try {
            URL url = new URL(this.registerUserInfoUrl);
            response =
                    HttpClient.sendRequest(url, "POST", this.authProvider.getAccessInfo(), "", requestParams,
                            2000, 15000);
        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
        }
        // 解析返回的结果
        try {
            result.rtn = response.getInt("rtn");
        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
        }
        // optString yields "" when "message" is absent, so no exception can be raised here.
        result.message = response.optString("message");
        try {
            // If idcard_ocr_result is absent, every OCR field keeps its default; if it is present
            // but lacks idcard_type, optInt sets idCardType to 0, not UNSET.
            JSONObject ocrResult = response.getJSONObject("idcard_ocr_result");
            result.name = ocrResult.optString("name");
            result.address = ocrResult.optString("address");
            result.citizenId = ocrResult.optString("citizen_id");
            result.validDateBegin = ocrResult.optString("valid_date_begin");
            result.validDateEnd = ocrResult.optString("valid_date_end");
            result.gender = ocrResult.optString("gender");
            result.nation = ocrResult.optString("nation");
            result.birthday = ocrResult.optString("birthday");
            result.agency = ocrResult.optString("agency");
            result.idCardType = ocrResult.optInt("idcard_type");
        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
        }
        return result;
    }

    /**
     * 上传身份证并返回ocr结果
     *
     * @param sessionId 会话ID
     * @param mode 身份证OCR模式
     * @param imageContent 身份证部分的图片数据
     * @return 身份证识别结果
     * @throws TimeoutException
     * @throws IOException
     */
    public IdCardInfo registerUserInfo(String sessionId, int mode,
                                       byte[] imageContent) throws TimeoutException, IOException {
        // NO_WRAP keeps the Base64 text free of line breaks.
        return registerUserInfo(sessionId, mode,
                Base64.encodeToString(imageContent, Base64.NO_WRAP));
    }
}
