/*
 * Hosts a WebView that loads a URL passed in the intent and, when the user leaves, asks the
 * payment server to close the order named by the intent's trans_no. initData builds the WebView in
 * code and adds it to the container; initViews then loads the page, so initData must run first.
 * Back, from the title bar or the hardware key, first steps back through the page history and
 * reveals the close text. Once there is no history, or when close is tapped, closeOrder posts its
 * request and the activity finishes.
 */
package com.altevia.kkcredit.myservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.applycreditlimit.BankCardWebViewClient;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.base.BaseActicity;

import java.util.HashMap;
import java.util.Map;

public class FuyouWebActivity extends BaseActicity implements View.OnClickListener {
    @Bind(R.id.tv_close)
    TextView tvClose;
    @Bind(R.id.webviewContainer)
    FrameLayout webViewContainer;
    @Bind(R.id.titlebar_rl_back)
    RelativeLayout titlebarRlBack;
    /**
     * Created in initData with the application context rather than the activity, and destroyed and
     * nulled in onDestroy.
     */
    private WebView webView;
    private String transNo;
    private ApiClient apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuyou_web);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String url = getIntent().getStringExtra("url");
        transNo = getIntent().getStringExtra("trans_no");
        // An empty or missing url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        titlebarRlBack.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("示例钱包");
        webView = new WebView(getApplicationContext());
        webViewContainer.addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new BankCardWebViewClient(this));
        apiClient=new ApiClient(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_rl_back:
                // tvClose becomes visible once the user has stepped back at least once, so they
                // can leave without walking the whole history.
                if (null != webView && webView.canGoBack()) {
                    tvClose.setVisibility(View.VISIBLE);
                    webView.goBack();
                } else {
                    closeOrder();
                    finish();
                }
                break;
            case R.id.tv_close:
                closeOrder();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title bar back branch and returns true, so the key is consumed here; any
        // other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != webView && webView.canGoBack()) {
                tvClose.setVisibility(View.VISIBLE);
                webView.goBack();
            } else {
                closeOrder();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Sets cancelable back to true, reversing the false that closeOrder set just before
        // finish().
        apiClient.setCancelable(true);
        if (null!=webViewContainer){
            // The WebView is detached from its container before destroy is called on it.
            webViewContainer.removeAllViews();
            if (null!=webView){
                webView.destroy();
                webView=null;
            }
        }
        super.onDestroy();
    }

    //关闭订单
    public void closeOrder(){
        // The order is identified by the logged-in user's id and the trans_no from the intent; a
        // missing trans_no is sent as null. The request goes to a fixed absolute URL, not through
        // buildUrl.
        apiClient.setCancelable(false);
        Map<String, Object> params=new HashMap<>();
        params.put("user_keyid",userInfo.getUserId());
        params.put("trans_no",transNo);
        apiClient.post("http://pay.example/kkdCardRepayment/data/ws/rest/app/order/close", params, new FuyouWebEmptyCallback(this));
    }
}
