/*
 * Mutable holder filled by FaceApi's verification methods; rtn -1, pairVerifyResult -1, similarity
 * 0 and the preset message remain wherever a reply lacks a field. Of those methods, only
 * verificationImageVsPackage writes rtn.
 */
package com.cytalin.face.livenessdetectorsdk.api;

import java.util.ArrayList;

/**
 * 身份识别结果
 */
public class VerificationResult {
    // 错误码
    public int rtn = -1;
    // 静态比对结果
    public int pairVerifyResult = -1;
    // 静态比对相似度
    public double pairVerifySimilarity = 0;
    // 当前操作状态说明
    public String message = "上传失败";
    // 用户自定义信息
    public String customerDefinedContent = "";
    // 静默活体的图片序列
    public ArrayList<String> queryImageContents = null;
    /**
     * Starts with an empty list, so FaceApi can append images without a null check.
     */
    public VerificationResult() {
        queryImageContents = new ArrayList<String>();
    }

}
