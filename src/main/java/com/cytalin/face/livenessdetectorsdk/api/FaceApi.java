/*
 * Sends face-verification requests to a backend as JSON POST bodies through HttpClient and turns
 * the JSON replies into return values. Each request method follows the same steps. It fills a
 * JSONObject with image content and, for most calls, the user and access IDs from the AuthConfig
 * given to the constructor. It posts that body to one of four endpoint URLs built from
 * AuthConfig.getBaseUrl(), checks the reply's "rtn" field, and copies selected reply fields into a
 * VerificationResult, an int or a list. Each byte[] overload only Base64-encodes its arrays and
 * delegates to the String version. JSON errors while reading a reply are logged, and fields not
 * yet filled keep their defaults.
 */
package com.cytalin.face.livenessdetectorsdk.api;

import android.util.Base64;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.cytalin.face.livenessdetectorsdk.config.AuthConfig;
import com.cytalin.face.livenessdetectorsdk.utilities.common.Logger;
import com.cytalin.face.livenessdetectorsdk.utilities.backend.HttpClient;

/**
 * 身份识别
 */
public class FaceApi {
    /**
     * Log tag passed to every Logger call in this class.
     */
    public static final String TAG = FaceApi.class.getSimpleName();

    /**
     * Field initializers run in textual order, so baseUrl must stay declared above the URL fields;
     * moved below them, those fields would be built while baseUrl is still null.
     */
    private String baseUrl = AuthConfig.getBaseUrl();
    /**
     * The URL fields are public and not final, and each method reads its field at call time, so a
     * caller can point an endpoint elsewhere after construction.
     */
    public String uploadDatabaseImageUrl =
            baseUrl + "face/v1/application/identity_verification/user/upload_database_image";
    public String faceVerificationUrl =
            baseUrl + "face/v1/application/identity_verification/face_verification";
    public String userUrl =
            baseUrl + "face/v1/application/identity_verification/user";
    public String pairVerificationUrl =
            baseUrl + "face/v1/algorithm/recognition/face_pair_verification";

    /**
     * Read on every call for the user ID and access info, so changes made to this provider between
     * calls take effect on the next request.
     */
    private AuthConfig accountProvider;

    public FaceApi(AuthConfig accountProvider) {
        this.accountProvider = accountProvider;
    }

    /**
     * 上传比对用的照片
     *
     * @param type 照片类型
     * @param uploadImageString 照片内容
     * @return 返回RTN，为0表示成功
     * @throws IOException 异常
     * @throws TimeoutException 异常
     */
    public int uploadUserImage(int type, String uploadImageString) throws TimeoutException, IOException {
        // Stays 0 unless the reply carries a nonzero rtn, so a reply whose rtn cannot be read also
        // yields 0.
        int result = 0;

        JSONObject requestParams = new JSONObject();
        // A failing put is only logged; the request is still sent with whatever fields were added
        // before the failure.
        try {
            requestParams.put("database_image_content", uploadImageString);
            requestParams.put("database_image_type", type);
            requestParams.put("user_id", this.accountProvider.getUserId());
            requestParams.put("access_id",
                    this.accountProvider.getAccessInfo().getAccessId());
        } catch (JSONException e) {
            Logger.log(TAG,
                    "JsonException in requestParams makeup in uploadUserImage",
                    e);
        }

        JSONObject response = null;
        try {
            URL url = new URL(this.uploadDatabaseImageUrl);
            response = HttpClient.sendRequest(url, "POST",
                    this.accountProvider.getAccessInfo(), "", requestParams,
                    2000, 15000);
        } catch (JSONException e) {
            // A JSONException from sendRequest is rethrown as IOException, so callers only deal
            // with the two declared checked exceptions.
            Logger.log(TAG, e.getMessage(), e);
            throw new IOException(e);
        }
        try {
            int rtn = response.getInt("rtn");
            // The server's code is returned unchanged; for example, a reply with rtn 5 makes this
            // method return 5.
            if (rtn != 0) {
                Logger.warn(TAG, "Request error: " + response.toString());
                result = rtn;
            } else {
                Logger.log(TAG, "Response content: " + response.toString());
            }
        } catch (JSONException e) {
            Logger.warn(TAG, "JsonException in response");
        }

        return result;
    }

    /**
     * 上传比对用的照片
     *
     * @param type 照片类型
     * @param uploadImageBytes 照片内容
     * @return 返回RTN，为0表示成功
     * @throws IOException 异常
     * @throws TimeoutException 异常
     */
    public int uploadUserImage(int type, byte[] uploadImageBytes) throws TimeoutException, IOException {
        // NO_WRAP keeps the Base64 text on one line with no newline characters inside the JSON
        // string value.
        return this.uploadUserImage(type, Base64.encodeToString(uploadImageBytes, Base64.NO_WRAP));
    }

    /**
     * 比对照片包
     *
     * @param package_
     *            静默活体检测返回的数据
     * @return 比对结果
     * @throws IOException 异常
     * @throws TimeoutException 异常
     */
    public VerificationResult verifyImagePackage(String package_)
            throws TimeoutException, IOException {

        // 向服务器发起请求
        JSONObject requestParams = new JSONObject();
        try {
            // Setting query_image_package_return_image_list to true asks for the image list that
            // is later copied into queryImageContents.
            requestParams.put("query_image_package", package_);
            requestParams.put("query_image_package_return_image_list", true);
            requestParams.put("user_id", this.accountProvider.getUserId());
            requestParams.put("access_id",
                    this.accountProvider.getAccessInfo().getAccessId());
        } catch (JSONException e) {
            Logger.log(TAG,
                    "JsonException in requestParams makeup in packageVerification",
                    e);
        }

        JSONObject response = null;
        try {
            URL url = new URL(this.faceVerificationUrl);
            response =
                    HttpClient.sendRequest(url, "POST",
                            this.accountProvider.getAccessInfo(), "",
                            requestParams, 2000, 15000);
        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
            throw new IOException(e);
        }

        // rtn is only logged here and never copied into result.rtn, which therefore keeps its
        // default -1 for this method.
        try {
            int rtn = response.getInt("rtn");
            if (rtn != 0) {
                Logger.warn(TAG, "Request error: " + response.toString());
            } else {
                Logger.log(TAG, "Response content: " + response.toString());
            }
        } catch (JSONException e) {
            Logger.log(TAG, "JsonException in response", e);
        }

        // 解析服务器返回的结果：比对结果，静默活体图片
        VerificationResult result = new VerificationResult();
        try {
            // Fields are read in order and the first missing key ends parsing; for example,
            // without "pair_verify_similarity" the message and pairVerifyResult are already set,
            // while the similarity stays 0 and the image list stays empty.
            result.message = response.getString("message");
            result.pairVerifyResult = response.getInt("pair_verify_result");
            result.pairVerifySimilarity =
                    response.getDouble("pair_verify_similarity");
            JSONObject imagePackage =
                    response.getJSONObject("query_image_package_result");
            if (imagePackage != null) {
                result.customerDefinedContent =
                        imagePackage.getString("customer_defined_content");
                JSONArray imageList =
                        imagePackage.getJSONArray("query_image_contents");
                // Images are appended in the order the server lists them.
                for (int i = 0; i < imageList.length(); ++i) {
                    String image = imageList.getString(i);
                    result.queryImageContents.add(image);
                }
            }
        } catch (JSONException e) {
            Logger.warn(TAG, "JsonException in response");
        }
        return result;
    }

    /**
     * 比对照片包
     *
     * @param package_bytes
     *            静默活体检测返回的数据
     * @return 比对结果
     * @throws IOException
     * @throws TimeoutException
     */
    public VerificationResult verifyImagePackage(byte[] package_bytes)
            throws TimeoutException, IOException {
        return verifyImagePackage(Base64.encodeToString(package_bytes, Base64.NO_WRAP));
    }

    /**
     * 比对一张照片
     *
     * @param image 图片数据
     * @return 比对结果
     * @throws IOException 异常
     * @throws TimeoutException 异常
     */
    public VerificationResult verifySingleImage(String image)
            throws TimeoutException, IOException {
        // 构造请求参数
        JSONObject requestParams = new JSONObject();
        try {
            // Sends a single query image to the same endpoint as verifyImagePackage, without the
            // package or image-list flags.
            requestParams.put("query_image_content", image);
            requestParams.put("user_id", this.accountProvider.getUserId());
            requestParams.put("access_id",
                    this.accountProvider.getAccessInfo().getAccessId());
        } catch (JSONException e) {
            Logger.log(TAG,
                    "JsonException in requestParams makeup in packageVerification",
                    e);
        }
        JSONObject response = null;
        try {
            URL url = new URL(faceVerificationUrl);
            response =
                    HttpClient.sendRequest(url, "POST",
                            this.accountProvider.getAccessInfo(), "",
                            requestParams, 2000, 15000);
        } catch (JSONException e) {
            // Wrapped in IOException like the other methods, but without logging first.
            throw new IOException(e);
        }

        try {
            int rtn = response.getInt("rtn");
            if (rtn != 0) {
                Logger.warn(TAG, "Request error: " + response.toString());
            } else {
                Logger.log(TAG, "Response content: " + response.toString());
            }
        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
        }

        // 解析返回的结果
        VerificationResult result = new VerificationResult();
        try {
            // Reads only the scores and the message; customerDefinedContent and queryImageContents
            // keep their empty defaults.
            result.pairVerifyResult = response.getInt("pair_verify_result");
            result.pairVerifySimilarity =
                    response.getDouble("pair_verify_similarity");
            result.message = response.getString("message");
        } catch (JSONException e) {
            Logger.warn(TAG, "JsonException in response");
        }
        return result;
    }

    /**
     * 比对一张照片
     *
     * @param image 图片数据
     * @return 比对结果
     * @throws IOException 异常
     * @throws TimeoutException 异常
     */
    public VerificationResult verifySingleImage(byte[] image)
            throws TimeoutException, IOException {
        return verifySingleImage(Base64.encodeToString(image, Base64.NO_WRAP));
    }

    /**
     * 获取用户已经上传的图片类型
     *
     * @return 已经上传的图片类型列表
     * @throws TimeoutException 异常
     * @throws IOException 异常
     */
    public List<Integer> getUserDatabaseImageTypes() throws TimeoutException, IOException {
        String user_id = this.accountProvider.getUserId();
        /** 构造请求参数 */
        JSONObject requestParams = new JSONObject();
        // Created before the request body is built, so a failure while building the body returns
        // this empty list and sends nothing.
        List<Integer> imageTypes = new ArrayList<Integer>();
        try {
            requestParams.put("user_id", user_id);
            requestParams.put("access_id", this.accountProvider.getAccessInfo()
                    .getAccessId());
        } catch (JSONException e) {
            Logger.log(TAG, "JSON Exception", e);
            return imageTypes;
        }
        try {
            URL url = new URL(this.userUrl);
            JSONObject response =
                    HttpClient.sendRequest(url, "POST",
                            this.accountProvider.getAccessInfo(), "",
                            requestParams, 2000, 15000);
            // Reading rtn and the list share one try block; a JSONException part way through
            // returns the types added so far, e.g. if the third entry lacks database_image_type,
            // the first two types are returned.
            int ret = response.getInt("rtn");
            if (ret != 0) {
                Logger.warn(TAG,
                        "getUserDatabaseImageTypes request error "
                                + response.toString());
            } else {
                /** 解析返回的结果 */
                JSONArray imageTypesJSONArray =
                        response.getJSONArray("database_image_list");
                // One type is added per entry, so duplicates in the reply stay duplicated in the
                // list.
                for (int i = 0; i < imageTypesJSONArray.length(); ++i) {
                    JSONObject imageInfoJosn =
                            imageTypesJSONArray.getJSONObject(i);
                    int imageType = imageInfoJosn.getInt("database_image_type");
                    imageTypes.add(imageType);
                }
            }
        } catch (JSONException e) {
            Logger.log(TAG, "JSONException: ", e);
        }
        return imageTypes;
    }

    /**
     * 图片vs图片比对
     *
     * @param databaseImageContent
     * @param queryImageContent
     * @param databaseType
     * @return 比对结果
     * @throws IOException
     * @throws TimeoutException
     */
    public VerificationResult verificationImageVsImage(String databaseImageContent, String queryImageContent,
                                                       int databaseType)
            throws TimeoutException, IOException {
        // 构造请求参数
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("query_image_content", queryImageContent);
            // The query type is always sent as 3, while the database type comes from the caller.
            requestParams.put("query_image_type", 3);
            requestParams.put("database_image_content", databaseImageContent);
            requestParams.put("database_image_type", databaseType);
            // No user_id or access_id goes into this body; account data reaches the request only
            // through the getAccessInfo() argument of sendRequest.
            requestParams.put("auto_rotate_for_database", true);
        } catch (JSONException e) {
            Logger.log(TAG,
                    "JsonException in requestParams makeup in verificationImageVsImage",
                    e);
        }
        JSONObject response = null;
        try {
            // Image-against-image comparison posts to the algorithm endpoint, not to
            // faceVerificationUrl.
            URL url = new URL(this.pairVerificationUrl);
            response =
                    HttpClient.sendRequest(url, "POST",
                            this.accountProvider.getAccessInfo(), "",
                            requestParams, 2000, 15000);
        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
            throw new IOException(e);
        }
        try {
            int rtn = response.getInt("rtn");
            if (rtn != 0) {
                Logger.warn(TAG, "Request error: " + response.toString());
            } else {
                Logger.log(TAG, "Response content: " + response.toString());
            }
        } catch (JSONException e) {
            Logger.log(TAG, "JsonException in response", e);
        }

        /** 解析返回的结果 */
        VerificationResult result = new VerificationResult();
        try {
            result.message = response.getString("message");
            result.pairVerifyResult = response.getInt("pair_verify_result");
            result.pairVerifySimilarity =
                    response.getDouble("pair_verify_similarity");
        } catch (JSONException e) {
            Logger.warn(TAG, "JsonException in response");
        }
        return result;
    }

    /**
     * Encodes both arrays and delegates; the database image comes first and the query image
     * second, in the same order as the String version.
     */
    public VerificationResult verificationImageVsImage(byte[] databaseImageContent, byte[] queryImageContent,
                                                       int databaseType)
            throws TimeoutException, IOException {
        return this.verificationImageVsImage(Base64.encodeToString(databaseImageContent, Base64.NO_WRAP),
                Base64.encodeToString(queryImageContent, Base64.NO_WRAP),
                databaseType);
    }

    /**
     * 图片vs图片包
     *
     * @param databaseImageContent
     * @param queryImagePackageContent
     * @param databaseType
     * @return 比对结果
     * @throws IOException
     * @throws TimeoutException
     */
    public VerificationResult verificationImageVsPackage(String databaseImageContent, String queryImagePackageContent,
                                                         int databaseType)
            throws TimeoutException, IOException {
        // 构造请求参数
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("query_image_package", queryImagePackageContent);
            requestParams.put("query_image_type", 3);
            requestParams.put("database_image_content", databaseImageContent);
            requestParams.put("database_image_type", databaseType);
            requestParams.put("auto_rotate_for_database", true);
            requestParams.put("query_image_package_return_image_list", true);
            // Also asks the server to check that the images in the package show the same person.
            requestParams
                    .put("query_image_package_check_same_person", true);
        } catch (JSONException e) {
            Logger.log(TAG,
                    "JsonException in requestParams makeup in verificationImageVsPackage",
                    e);
        }
        JSONObject response = null;
        try {
            URL url = new URL(this.pairVerificationUrl);
            response =
                    HttpClient.sendRequest(url, "POST",
                            this.accountProvider.getAccessInfo(), "",
                            requestParams, 2000, 15000);
        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
        }
        // Declared outside the try block so it can be stored in result.rtn; it stays 0 if reading
        // it fails.
        int rtn = 0;
        try {
            rtn = response.getInt("rtn");
            if (rtn != 0) {
                Logger.warn(TAG, "Request error: " + response.toString());
            } else {
                Logger.log(TAG, "Response content: " + response.toString());
            }
        } catch (JSONException e) {
            Logger.log(TAG, "JsonException in response", e);
        }

        /** 解析服务器返回的结果 */
        VerificationResult result = new VerificationResult();
        try {
            // Stored first so the code survives even when later fields are missing; this is the
            // only method here that sets result.rtn.
            result.rtn = rtn;
            result.message = response.getString("message");
            result.pairVerifyResult = response.getInt("pair_verify_result");
            result.pairVerifySimilarity =
                    response.getDouble("pair_verify_similarity");

            JSONObject imagePackage =
                    response.getJSONObject("query_image_package_result");
            // A missing query_image_package_result throws a JSONException that is caught below,
            // leaving the image list empty while the message and scores are already set.
            JSONArray imageList =
                    imagePackage.getJSONArray("query_image_contents");
            for (int i = 0; i < imageList.length(); ++i) {
                String image = imageList.getString(i);
                result.queryImageContents.add(image);
            }
        } catch (JSONException e) {
            Logger.warn(TAG, "JsonException in response");
        }
        return result;
    }

    /**
     * 图片vs图片包
     *
     * @param databaseImageContent
     * @param queryImagePackageContent
     * @param databaseType
     * @return 比对结果
     * @throws IOException
     * @throws TimeoutException
     */
    public VerificationResult verificationImageVsPackage(String databaseImageContent, byte[] queryImagePackageContent,
                                                         int databaseType)
            throws TimeoutException, IOException {
        // The database image is already a Base64 string; only the package bytes are encoded here.
        return this.verificationImageVsPackage(databaseImageContent,
                Base64.encodeToString(queryImagePackageContent, Base64.NO_WRAP),
                databaseType);
    }

    /**
     * 图片vs图片包
     *
     * @param databaseImageContent
     * @param queryImagePackageContent
     * @param databaseType
     * @return 比对结果
     * @throws IOException
     * @throws TimeoutException
     */
    public VerificationResult verificationImageVsPackage(byte[] databaseImageContent, byte[] queryImagePackageContent,
                                                         int databaseType)
            throws TimeoutException, IOException {
        // Encodes both arrays and delegates to the String, String version.
        return this.verificationImageVsPackage(Base64.encodeToString(databaseImageContent, Base64.NO_WRAP),
                Base64.encodeToString(queryImagePackageContent, Base64.NO_WRAP),
                databaseType);
    }

    /**
     * 返回活体检测图片数组
     *
     * @param queryImagePackageContent
     * @return 图片数组
     * @throws IOException
     * @throws TimeoutException
     */
    public ArrayList<String> getQueryImagePackageContents(
            byte[] queryImagePackageContent) throws TimeoutException, IOException {
        // Encodes the package bytes and delegates to the String version.
        return this.getQueryImagePackageContents(Base64.encodeToString(queryImagePackageContent, Base64.NO_WRAP));
    }

    /**
     * 返回活体检测图片数组
     *
     * @param package_
     * 静默活体检测返回的数据
     * @return 图片数组
     * @throws IOException 异常
     * @throws TimeoutException 异常
     */
    public ArrayList<String> getQueryImagePackageContents(
            String package_) throws TimeoutException, IOException {

        // 构造请求参数
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("query_image_package", package_);
            requestParams.put("query_image_package_return_image_list", true);
            // Sends a fixed user_id string and no access_id, unlike verifyImagePackage, which uses
            // the account's values.
            requestParams.put("user_id", "SaasClientTester");
        } catch (JSONException e) {
            Logger.log(TAG,
                    "JsonException in requestParams makeup in packageVerification",
                    e);
        }

        // 发送请求
        JSONObject response = null;
        try {
            URL url = new URL(this.faceVerificationUrl);
            response =
                    HttpClient.sendRequest(url, "POST",
                            this.accountProvider.getAccessInfo(), "",
                            requestParams, 2000, 15000);
        } catch (JSONException e) {
            Logger.log(TAG, e.getMessage(), e);
        }
        // Returned empty when the reply has no image list or cannot be parsed.
        ArrayList<String> queryImageContents = new ArrayList<String>();
        try {
            // rtn is only logged; the image list is parsed whatever the code is.
            int rtn = response.getInt("rtn");
            if (rtn != 0) {
                Logger.warn(TAG, "Request error: " + response.toString());
            } else {
                Logger.log(TAG, "Response content: " + response.toString());
            }
        } catch (JSONException e) {
            Logger.log(TAG, "JsonException in response", e);
        }
        // 解析服务器返回的结果
        try {
            JSONObject imagePackage =
                    response.getJSONObject("query_image_package_result");
            if (imagePackage != null) {
                JSONArray imageList =
                        imagePackage.getJSONArray("query_image_contents");
                for (int i = 0; i < imageList.length(); ++i) {
                    String image = imageList.getString(i);
                    queryImageContents.add(image);
                }
            }
        } catch (JSONException e) {
            Logger.warn(TAG, "JsonException in response");
        }
        return queryImageContents;
    }
}
