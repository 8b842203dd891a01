/*
 * Shows the registration agreement in a WebView with JavaScript enabled and returns to its caller
 * with result code 100. The sign-up screen starts it for a result. Both the hardware back key and
 * the title-bar back area set that result and finish, and RegisterActivity ticks its agreement box
 * on any result for its request code.
 */
package com.altevia.kkcredit.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

public class RegisterAgreementActivity extends BaseActicity implements View.OnClickListener {
    @Bind(R.id.reg_webview)
    WebView regWebview;
    @Bind(R.id.titlebar_rl_back)
    RelativeLayout titlebarRlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_agreement_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setupTitleBar(this, "注册协议");

        regWebview.getSettings().setJavaScriptEnabled(true);// 支持javascript
        regWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    protected void initViews() {
        super.initViews();

        StringBuffer url = new StringBuffer();
        // The current time in milliseconds is appended after the hash route, so each load uses a
        // different URL string.
        url.append("https://www.loan-service.example/#/termsAndConditionsApp")
                .append("?"+System.currentTimeMillis());
        regWebview.loadUrl(url.toString());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        titlebarRlBack.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result=true;
        // Back is handled here with result 100 instead of the default back behaviour; all other
        // keys go to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){

            setResult(100);
            finish();
        }else{
            result =super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.titlebar_rl_back:
                setResult(100);
                finish();
                break;

        }

    }
}
