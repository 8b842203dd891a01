/*
 * Exercises the password-reset screen against BackendTest's server. Before each test a number is
 * registered, FoundPwdActivity is opened with that number in the "phone" extra, an SMS code is
 * requested, and the test waits for the code-sent toast. The tests then fill the form through
 * submit and read the outcome from toasts and started activities. The correct code comes from the
 * server's lastSmsCode for the number, so no message ever has to be read.
 */
package com.altevia.kkcredit.forget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.altevia.kkcredit.BackendTest;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.login.LoginActivity;
import com.altevia.kkcredit.start.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoundPwdTest extends BackendTest {

    private static final String MOBILE = "13800138000";

    private FoundPwdActivity screen;

    /** Opens the reset screen as the login screen's "forget" does and asks for a code. */
    @Before
    public void requestCode() {
        server.createUser(MOBILE, "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoundPwdActivity.class).putExtra("phone", MOBILE);
        screen = Robolectric.buildActivity(FoundPwdActivity.class, intent).setup().get();
        screen.findViewById(R.id.foundPwd_btn_getVerificationCode).performClick();
        // The code request is asynchronous, so waiting for this toast ensures the server has
        // issued a code before any test reads lastSmsCode.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Fills in the code, the new password and its confirmation, then taps reset. Results arrive
     * asynchronously, so callers wait on a toast or on a started activity.
     */
    private void submit(String code, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.foundPwd_edit_verificationCode)).setText(code);
        ((EditText) screen.findViewById(R.id.foundPwd_edit_password)).setText(password);
        ((EditText) screen.findViewById(R.id.foundPwd_edit_passwordConfirm)).setText(confirm);
        screen.findViewById(R.id.foundPwd_btn_resetPassword).performClick();
    }

    @Test
    public void smsCodeResetsThePasswordAndTheNewOneLogsIn() {
        submit(server.lastSmsCode(MOBILE), "xyz789", "xyz789");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password through the app must reach MainActivity, which shows
        // the server stored the new password.
        assertEquals(MainActivity.class.getName(), loginThroughApp(MOBILE, "xyz789").getComponent().getClassName());
    }

    @Test
    public void mismatchedPasswordsAndAWrongCodeAreRefused() {
        submit(server.lastSmsCode(MOBILE), "xyz789", "xyz788");
        waitFor(() -> "两次密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // Picks a code that is sure to differ from the real one: "111111" if the last code was
        // "000000", otherwise "000000".
        submit("000000".equals(server.lastSmsCode(MOBILE)) ? "111111" : "000000", "xyz789", "xyz789");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt started another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
