/*
 * Plain holder for a PersonIdentifier reply; its defaults of -1, "" and false remain until the
 * parser overwrites them.
 */
package com.cytalin.face.livenessdetectorsdk.api;

/**
 * 身份认证结果封装类
 */
public class PersonIdentifyResult {
    public static final String TAG = PersonIdentifyResult.class.getSimpleName();
    // 错误码
    public int rtn = -1;
    // 错误信息
    public String message = "";
    // 身份认证结果
    public boolean identifyResult = false;
    public String originImageContent = "";
    public String processedImageContent = "";
}
