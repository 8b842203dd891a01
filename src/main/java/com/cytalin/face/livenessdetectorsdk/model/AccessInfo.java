/*
 * Value object for the account id and key with a JSON round trip: toString writes both fields as
 * one JSON object, and fromJson rebuilds an instance from that text.
 */
package com.cytalin.face.livenessdetectorsdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's account at the face service. HttpClient sends it with every request; FaceApi also
 * puts the access id into the request bodies.
 */
public class AccessInfo {
    private String accessId;
    private String accessKey;

    public AccessInfo(String accessId, String accessKey) {
        this.accessId = accessId;
        this.accessKey = accessKey;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    /**
     * JSON text {"access_id":…,"access_key":…}, read back by fromJson.
     */
    @Override
    public String toString() {
        JSONObject value = new JSONObject();
        try {
            value.put("access_id", accessId);
            value.put("access_key", accessKey);
        } catch (JSONException e) {
            // put with a String key and value only fails on a null key
        }
        return value.toString();
    }

    /**
     * Parses the text of toString; both keys are required.
     */
    public static AccessInfo fromJson(String json) throws JSONException {
        // The JSONObject constructor throws JSONException for text that is not an object, and
        // getString throws it when a key is missing.
        JSONObject value = new JSONObject(json);
        return new AccessInfo(value.getString("access_id"), value.getString("access_key"));
    }
}
