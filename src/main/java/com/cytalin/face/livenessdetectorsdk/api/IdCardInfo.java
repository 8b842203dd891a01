/*
 * Holds identity-card OCR fields, filled by IdCardOcrApi, and converts them to and from a flat
 * JSON string. toString and fromJson use the same twelve camelCase keys, so a string produced by
 * toString can be read back by fromJson. String fields default to "" and the two int fields to
 * UNSET.
 */
package com.cytalin.face.livenessdetectorsdk.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.cytalin.face.livenessdetectorsdk.utilities.common.Logger;

/**
 * 存放身份证信息
 */
public class IdCardInfo {
    /**
     * Marks rtn and idCardType as not yet filled from a server reply.
     */
    public static final int UNSET = -1;
    // 识别类型：正面
    public static final int OCR_MODE_FRONT = 1;
    // 识别类型：背面
    public static final int OCR_MODE_BACK = 2;
    // 识别类型：自动
    public static final int OCR_MODE_AUTO = 3;

    public static final String TAG = IdCardInfo.class.getSimpleName();
    // 姓名
    public String name = "";
    // 地址
    public String address = "";
    // 身份证号码
    public String citizenId = "";
    // 日期
    public String validDateBegin = "";
    // 日期
    public String validDateEnd = "";
    // 性别
    public String gender = "";
    // 民族
    public String nation = "";
    // 日期
    public String birthday = "";
    // 签发机关
    public String agency = "";
    // 提示信息
    public String message = "";
    // 错误码
    public int rtn = UNSET;
    // 证件类型
    public int idCardType = UNSET;

    /**
     * 对象转json
     */
    @Override
    public String toString() {
        // Keys are camelCase and differ from the snake_case reply keys that IdCardOcrApi reads, so
        // this output is not in the server's format.
        JSONObject result = new JSONObject();
        try {
            result.put("name", name);
            result.put("address", address);
            result.put("citizenId", citizenId);
            result.put("validDateBegin", validDateBegin);
            result.put("validDateEnd", validDateEnd);
            result.put("gender", gender);
            result.put("nation", nation);
            result.put("birthday", birthday);
            result.put("agency", agency);
            result.put("message", message);
            result.put("rtn", rtn);
            result.put("idCardType", idCardType);

        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
        }
        return result.toString();
    }

    /**
     * Json转对象
     */
    public void fromJson(String valueJson) {
        JSONObject value;
        try {
            // Parsing stops at the first missing key: with "gender" absent, name through
            // validDateEnd get the new values, while gender through idCardType keep their previous
            // ones.
            value = new JSONObject(valueJson);
            name = value.getString("name");
            address = value.getString("address");
            citizenId = value.getString("citizenId");
            validDateBegin = value.getString("validDateBegin");
            validDateEnd = value.getString("validDateEnd");
            gender = value.getString("gender");
            nation = value.getString("nation");
            birthday = value.getString("birthday");
            agency = value.getString("agency");
            message = value.getString("message");
            rtn = value.getInt("rtn");
            idCardType = value.getInt("idCardType");
        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
        }
    }
}
