package com.altevia.kkcredit.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.altevia.kkcredit.BackendTest;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends BackendTest {

    private String success;
    private String failure;

    private final ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onSuccess(String result) {
            success = result;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
        }
    };

    private ApiClient client() {
        return new ApiClient(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void successHandsOnThePayloadAndRefusalTheMessage() {
        ApiClient client = client();
        Map<String, Object> params = new HashMap<>();
        params.put("mobileNo", "13800138000");
        client.post(client.getUrl("isregister"), params, callback);
        waitFor(() -> success != null || failure != null);
        assertEquals("false", JsonUtils.getString(success, "operationResult"));

        success = null;
        params.put("token", "no-such-token");
        client.post(client.getUrl("initAmount"), params, callback);
        waitFor(() -> success != null || failure != null);
        assertNull(success);
        assertEquals("登录已过期，请重新登录", failure);
    }

    @Test
    public void canceledClientDropsTheAnswer() {
        ApiClient client = client();
        client.setCanceled(true);
        client.post(client.getUrl("resource"), new HashMap<>(), callback);
        waitFor(() -> false);
        assertNull(success);
        assertNull(failure);
    }
}
