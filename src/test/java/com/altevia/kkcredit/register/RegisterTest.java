/*
 * Walks registration through the real screens against the BackendTest server: a new number gets an
 * SMS code and ends logged in on MainActivity, a taken number gets none, a wrong code is refused,
 * the agreement page ticks the box on return, and a WeChat-linked number must confirm its ID
 * number on WeiXinBindActivity. Server answers arrive asynchronously, so each step waits on a
 * toast or a started activity.
 */
package com.altevia.kkcredit.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.altevia.kkcredit.BackendTest;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.login.LoginActivity;
import com.altevia.kkcredit.start.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends BackendTest {

    private static final String MOBILE = "13800138000";
    /**
     * Ends in the check letter X; the WeChat test links it to MOBILE on the server and later types
     * it on the bind screen.
     */
    private static final String ID_NO = "11010519491231002X";

    private RegisterActivity screen;

    /** Opens the register screen from the login screen, types the number and asks for a code. */
    private void requestCode(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_tv_register).performClick();
        // Built from the intent the register link started, so RegisterActivity opens as it does
        // from the login screen.
        screen = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.register_edt_username)).setText(mobile);
        screen.findViewById(R.id.register_btn_getVerificationCode).performClick();
    }

    /** Types the code and a password, ticks the agreement and registers. */
    private void submit(String code) {
        ((EditText) screen.findViewById(R.id.register_edit_verificationCode)).setText(code);
        ((EditText) screen.findViewById(R.id.register_edit_password)).setText("abc123");
        ((CheckBox) screen.findViewById(R.id.register_cb_agreement)).setChecked(true);
        screen.findViewById(R.id.register_btn_register).performClick();
    }

    private static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so successive calls give
        // successive started screens; the array carries the value out of the lambda.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Checked again so that, if the wait gave up, the failure shows both the expected and the
        // actual toast text.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newUserRegistersWithTheSmsCodeAndIsLoggedIn() {
        requestCode(MOBILE);
        waitForToast("验证码已发送");
        // The code button is expected to be disabled right after the code went out.
        assertFalse(screen.findViewById(R.id.register_btn_getVerificationCode).isEnabled());
        // The server keeps the last code it texted to each number; typing it stands for reading
        // the SMS.
        submit(server.lastSmsCode(MOBILE));
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals(MOBILE, UserInfo.getInstance().getMobileNo());
    }

    @Test
    public void registeredNumberGetsNoCodeAndAWrongCodeIsRefused() {
        server.createUser("13900139000", "abc123");
        requestCode("13900139000");
        waitForToast("该手机号已注册");
        // Nothing was recorded for the taken number, so the server refused before sending a code.
        assertNull(server.lastSmsCode("13900139000"));

        // A second requestCode opens a fresh login and register screen and replaces screen.
        requestCode(MOBILE);
        waitForToast("验证码已发送");
        // A code sure to differ from the real one: 000000, or 111111 when the server happened to
        // send 000000.
        submit("000000".equals(server.lastSmsCode(MOBILE)) ? "111111" : "000000");
        waitForToast("验证码错误");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void agreementPageOpensAndReturningTicksTheBox() {
        screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        screen.findViewById(R.id.register_txt_agreement).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        RegisterAgreementActivity page = Robolectric.buildActivity(RegisterAgreementActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.reg_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.loan-service.example/#/termsAndConditionsApp?"));
        page.findViewById(R.id.titlebar_rl_back).performClick();
        assertTrue(page.isFinishing());
        // receiveResult hands the page's result code to the register screen's onActivityResult,
        // which separately built activities would not do by themselves.
        shadowOf(screen).receiveResult(open, shadowOf(page).getResultCode(), null);
        assertTrue(((CheckBox) screen.findViewById(R.id.register_cb_agreement)).isChecked());
    }

    @Test
    public void weChatAccountConfirmsItsIdNumberAndIsLoggedIn() {
        // A WeChat account with ID_NO on this number sends registration to WeiXinBindActivity
        // instead of MainActivity.
        server.addWeiXinAccount(MOBILE, ID_NO);
        requestCode(MOBILE);
        waitForToast("验证码已发送");
        submit(server.lastSmsCode(MOBILE));
        Intent bind = next(screen);
        assertEquals(WeiXinBindActivity.class.getName(), bind.getComponent().getClassName());

        WeiXinBindActivity bindScreen = Robolectric.buildActivity(WeiXinBindActivity.class, bind).setup().get();
        EditText idNo = bindScreen.findViewById(R.id.weixinBind_edit_identityNo);
        // A well-formed but different ID number, which the server refuses for this WeChat account.
        idNo.setText("110105198001010016");
        bindScreen.findViewById(R.id.weixinBind_btn_confirm).performClick();
        waitForToast("身份证号与微信账户不符");
        idNo.setText(ID_NO);
        bindScreen.findViewById(R.id.weixinBind_btn_confirm).performClick();
        assertEquals(MainActivity.class.getName(), next(bindScreen).getComponent().getClassName());
        assertEquals(MOBILE, UserInfo.getInstance().getMobileNo());
    }
}
