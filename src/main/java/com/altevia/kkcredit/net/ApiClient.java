/*
 * Wraps one app-wide Volley queue, created from the application context by the first client, while
 * each client keeps its own loading and cancel settings. Every public call funnels into send,
 * which flattens params into a form, shows a progress dialog when allowed, tags the request with
 * the client and queues it. Its wrapper listeners always dismiss the dialog, then forward the
 * answer unless the client is marked canceled. The ResponseCallback paths unwrap the envelope to
 * data text or message, while the typed Callback path hands over the whole parsed envelope. Static
 * state has no locks; Volley delivers answers on the main thread.
 */
package com.altevia.kkcredit.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.http.Callback;
import com.altevia.kkcredit.view.VCProgressDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's HTTP client. Requests go through Volley to the server named by the string resource
 * api_base_url. Every answer is an envelope {"code":1000,"message":"…","data":…}: code 1000
 * hands data (an object or array as JSON text, a string as is) to onSuccess, any other code
 * hands message to onFailure.
 */
public class ApiClient {

    /**
     * Only this envelope code counts as success; any other value, or a missing code, takes the
     * failure path.
     */
    public static final int CODE_SUCCESS = 1000;
    /**
     * Used for transport errors, unparsable bodies and failing envelopes that carry no message.
     */
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";
    /**
     * Timeout of each attempt; with zero retries set in send, a request gives up after a single 20
     * s wait.
     */
    private static final int TIMEOUT_MS = 20000;
    /** Hosts of the third-party wallet the code names literally (repayment orders). */
    private static final String[] WALLET_HOSTS = {"https://pay.lender.example/", "http://pay.example/"};

    /**
     * Static so all clients share one queue; built from the application context so it holds no
     * activity.
     */
    private static RequestQueue requestQueue;
    /**
     * Counts requests across all clients for the life of the process; it only makes the returned
     * keys distinct.
     */
    private static int requestCount;

    /**
     * Used for string resources and, when it is an Activity, for the loading dialog.
     */
    private final Context context;
    private boolean showLoading = true;
    /**
     * Handed to VCProgressDialog.show as its cancelable flag.
     */
    private boolean loadingCancelable = true;
    /** While set, answers are dropped. */
    private boolean canceled;

    /**
     * The first client creates the queue; later clients reuse it, whatever context they pass.
     */
    public ApiClient(Context context) {
        this.context = context;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    /**
     * Full URL of a server method; a full URL is returned as is, except the wallet's, whose hosts
     * are replaced by the string resource wallet_base_url.
     */
    public String getUrl(String method) {
        // Wallet hosts are checked before the generic http test, which would otherwise return them
        // unchanged. Example: a wallet host followed by "order/pay" becomes wallet_base_url +
        // "order/pay".
        for (String host : WALLET_HOSTS) {
            if (method.startsWith(host)) {
                return context.getString(R.string.wallet_base_url) + method.substring(host.length());
            }
        }
        if (method.startsWith("http://") || method.startsWith("https://")) {
            return method;
        }
        // A relative method such as "refreshFinancialInfo" is appended directly, with no separator
        // added.
        return context.getString(R.string.api_base_url) + method;
    }

    /**
     * Same result as getUrl.
     */
    public String buildUrl(String method) {
        return getUrl(method);
    }

    /**
     * Posts the params as a form. Returns the request's key, or null when no request went out.
     */
    public String post(String url, Map<String, Object> params, final ResponseCallback callback) {
        // A body that is not a JSON object fails with NETWORK_ERROR even when HTTP succeeded.
        // Example: {"code":1000,"data":{"id":5}} gives onSuccess("{\"id\":5}"), while
        // {"code":2001,"message":"token expired"} gives onFailure("token expired").
        return send(Request.Method.POST, url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JsonObject envelope = parseEnvelope(response);
                if (envelope == null) {
                    callback.onFailure(NETWORK_ERROR);
                } else if (envelope.has("code") && envelope.get("code").getAsInt() == CODE_SUCCESS) {
                    callback.onSuccess(dataText(envelope.get("data")));
                } else {
                    callback.onFailure(envelope.has("message") ? envelope.get("message").getAsString() : NETWORK_ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(NETWORK_ERROR);
            }
        });
    }

    /**
     * This alias and the three after it post exactly like post(url, params, callback).
     */
    public String sendRequest(String url, Map<String, Object> params, ResponseCallback callback) {
        return post(url, params, callback);
    }

    public String postRequest(String url, Map<String, Object> params, ResponseCallback callback) {
        return post(url, params, callback);
    }

    public String request(String url, Map<String, Object> params, ResponseCallback callback) {
        return post(url, params, callback);
    }

    public String requestWithParams(String url, Map<String, Object> params, ResponseCallback callback) {
        return post(url, params, callback);
    }

    /**
     * Posts the params and hands the whole envelope, parsed as T, to the callback; the envelope's
     * status is true for code 1000.
     */
    public <T> void post(String url, Map<String, Object> params, final Callback<T> callback) {
        // Resolved once before sending, from the class of the callback object.
        final Type type = callbackType(callback);
        send(Request.Method.POST, url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JsonObject envelope = parseEnvelope(response);
                if (envelope == null) {
                    callback.onFailed(1, 0, NETWORK_ERROR);
                    return;
                }
                // status is added to the envelope before parsing, so T can declare a boolean
                // status field. onSucess is called for every parsable envelope, so callers must
                // check status rather than rely on onFailed.
                envelope.addProperty("status", envelope.has("code") && envelope.get("code").getAsInt() == CODE_SUCCESS);
                // A plain Gson fills every matching field of T, whether or not it carries @Expose.
                T result = new Gson().fromJson(envelope, type);
                callback.onSucess(result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // errorCode is the HTTP status when the server answered, and 0 when there is no
                // response, as on a timeout.
                callback.onFailed(1, error.networkResponse != null ? error.networkResponse.statusCode : 0, NETWORK_ERROR);
            }
        });
    }

    /** GET of a full URL (its query already in it). */
    public String get(String url, ResponseCallback callback) {
        // No params are sent, so nothing goes in the body; getRequest and request(url, callback)
        // behave the same.
        return sendGet(url, callback);
    }

    public String getRequest(String url, ResponseCallback callback) {
        return sendGet(url, callback);
    }

    public String request(String url, ResponseCallback callback) {
        return sendGet(url, callback);
    }

    /**
     * Unlike post, a null envelope and a failing code share one branch; the results match.
     */
    private String sendGet(String url, final ResponseCallback callback) {
        return send(Request.Method.GET, url, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JsonObject envelope = parseEnvelope(response);
                if (envelope != null && envelope.has("code") && envelope.get("code").getAsInt() == CODE_SUCCESS) {
                    callback.onSuccess(dataText(envelope.get("data")));
                } else {
                    callback.onFailure(envelope != null && envelope.has("message") ? envelope.get("message").getAsString() : NETWORK_ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(NETWORK_ERROR);
            }
        });
    }

    private String send(int method, String url, Map<String, Object> params, final Response.Listener<String> listener,
                        final Response.ErrorListener errorListener) {
        // Each value is sent as its String.valueOf text, e.g. {"page":2} sends page as "2"; a null
        // value is sent as an empty field.
        final Map<String, String> form = new HashMap<String, String>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        // The dialog is shown only for a live Activity context; an application context or a
        // finishing activity gets none, while the dismiss calls below still run.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            VCProgressDialog.show(context, null, loadingCancelable);
        }
        StringRequest request = new StringRequest(method, getUrl(url), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before the canceled check, so a dropped answer still closes the
                // dialog.
                VCProgressDialog.dismiss();
                if (!canceled) {
                    listener.onResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VCProgressDialog.dismiss();
                if (!canceled) {
                    errorListener.onErrorResponse(error);
                }
            }
        }) {
            // Volley reads this only for request bodies, so the form is used by POST and ignored
            // by GET.
            @Override
            protected Map<String, String> getParams() {
                return form;
            }
        };
        // 0 retries with multiplier 1: a POST is never resent after a timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        request.setShouldCache(false);
        // The client itself is the tag, so cancelAll reaches only this client's requests.
        request.setTag(this);
        requestQueue.add(request);
        // The key is the unresolved url plus a counter; e.g. the third request overall, to
        // "login", returns "login#3". Nothing in this class looks it up.
        return url + "#" + (++requestCount);
    }

    private static JsonObject parseEnvelope(String response) {
        try {
            // Malformed text throws a RuntimeException subclass, caught below. Arrays and
            // primitives also give null, so callers treat both cases as a failed answer.
            JsonElement element = JsonParser.parseString(response);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Examples: null or JSON null gives "{}"; "data":"ok" gives ok without quotes; "data":12 gives
     * "12"; objects and arrays give their JSON text.
     */
    private static String dataText(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return "{}";
        }
        if (data.isJsonPrimitive()) {
            return data.getAsString();
        }
        return data.toString();
    }

    /** The T of the anonymous Callback<T> the caller wrote. */
    private static Type callbackType(Callback<?> callback) {
        // Only interfaces declared directly on the callback's class count. A class that gets
        // Callback through a superclass finds none and falls back to Object, which Gson fills as
        // maps and lists.
        for (Type type : callback.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Callback.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    public static boolean isNetworkAvailable(Context context) {
        // True only for a connected active network; a missing ConnectivityManager or no active
        // network gives false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Drops every request of this client that has not been answered yet. */
    public void cancelAll() {
        // Volley delivers nothing for canceled requests, so the wrappers that dismiss the dialog
        // never run; the dialog is closed here instead.
        requestQueue.cancelAll(this);
        VCProgressDialog.dismiss();
    }

    /**
     * cancelRequests, cancel and release all just call cancelAll.
     */
    public void cancelRequests() {
        cancelAll();
    }

    public void cancel() {
        cancelAll();
    }

    public void release() {
        cancelAll();
    }

    /** Whether a loading dialog shows while a request runs (default true). */
    public void setShowLoading(boolean showLoading) {
        // Stored on the client and kept for every later request until changed; it is not reset
        // after one call.
        this.showLoading = showLoading;
    }

    /**
     * This setter and the following boolean ones down to setRequestFinished store their argument
     * as showLoading, whatever their names; setSilent stores the inverse.
     */
    public void setShowProgress(boolean show) {
        setShowLoading(show);
    }

    public void showLoading(boolean show) {
        setShowLoading(show);
    }

    public void setLoading(boolean show) {
        setShowLoading(show);
    }

    public void setShowDialog(boolean show) {
        setShowLoading(show);
    }

    public void setLoadingEnabled(boolean show) {
        setShowLoading(show);
    }

    public void dismissLoading(boolean show) {
        setShowLoading(show);
    }

    public void setReady(boolean show) {
        setShowLoading(show);
    }

    public void setIdle(boolean show) {
        setShowLoading(show);
    }

    public void setFinished(boolean show) {
        setShowLoading(show);
    }

    public void setLoadComplete(boolean show) {
        setShowLoading(show);
    }

    public void setRequestFinished(boolean show) {
        setShowLoading(show);
    }

    public void setSilent(boolean silent) {
        setShowLoading(!silent);
    }

    /**
     * Read when each request is sent, so it only affects dialogs shown afterwards.
     */
    public void setLoadingCancelable(boolean cancelable) {
        this.loadingCancelable = cancelable;
    }

    /**
     * Unlike cancelAll, this leaves requests in the queue to run; only delivery is skipped, and
     * setting it back to false lets later answers through. setCancelled and setCancelable do the
     * same.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setCancelled(boolean canceled) {
        setCanceled(canceled);
    }

    public void setCancelable(boolean canceled) {
        setCanceled(canceled);
    }
}
