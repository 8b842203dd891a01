/*
 * Makes one blocking HTTP call. It builds the URL, sets timeouts, JSON headers and Basic
 * credentials, and writes the optional body. It then reads the whole reply from the normal or
 * error stream and parses it as one JSON object. Socket timeouts come out as TimeoutException, and
 * the connection is disconnected on every path.
 */
package com.cytalin.face.livenessdetectorsdk.utilities.backend;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import com.cytalin.face.livenessdetectorsdk.model.AccessInfo;

/**
 * JSON requests to the face service.
 */
public class HttpClient {

    /**
     * Sends params as a UTF-8 JSON body and returns the JSON reply (also for an HTTP error status,
     * whose body carries rtn and message). The access info goes in a Basic Authorization header
     * (access id : access key). query, when not empty, is appended to the URL after "?".
     *
     * @param connectTimeout connect timeout in ms
     * @param readTimeout read timeout in ms
     * @throws TimeoutException when connecting or reading takes longer than its timeout
     * @throws JSONException when the reply is not a JSON object
     */
    public static JSONObject sendRequest(URL url, String method, AccessInfo accessInfo, String query,
                                         JSONObject params, int connectTimeout, int readTimeout)
            throws IOException, JSONException, TimeoutException {
        if (query != null && query.length() > 0) {
            // The query is appended unchanged, and this new URL is also what error messages name.
            url = new URL(url.toString() + "?" + query);
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // Timeouts and headers must be set before the connection is made, which happens at the
            // latest at getOutputStream or getResponseCode.
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            String credentials = accessInfo.getAccessId() + ":" + accessInfo.getAccessKey();
            // NO_WRAP keeps the encoded credentials on one line, as a header value requires.
            connection.setRequestProperty("Authorization",
                    "Basic " + Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP));
            if (params != null) {
                byte[] body = params.toString().getBytes("UTF-8");
                connection.setDoOutput(true);
                // The exact byte length is declared up front, so the body is streamed with a
                // Content-Length instead of being buffered; {"a":1}, for example, is sent as 7
                // bytes.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, which can be null when the
            // server sent no body.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + status + " without a body from " + url);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Bytes are collected first and decoded once at the end, so UTF-8 characters split
            // across 4096-byte reads stay whole.
            while ((n = in.read(buffer)) != -1) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(reply.toString("UTF-8"));
        } catch (SocketTimeoutException e) {
            throw new TimeoutException(url + ": " + e.getMessage());
        } finally {
            // Runs on success and on every exception.
            connection.disconnect();
        }
    }
}
