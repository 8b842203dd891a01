/*
 * Logs in and uses the "forget" link on LoginActivity against BackendTest's server, where
 * createUser registers the number first. loginThroughApp returns the intent the login screen
 * started, or null when it started none. A failed login is therefore checked with assertNull
 * together with the toast that carries the server's message.
 */
package com.altevia.kkcredit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.altevia.kkcredit.BackendTest;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.forget.FoundPwdActivity;
import com.altevia.kkcredit.start.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTest {

    @Test
    public void passwordLoginOpensTheMainScreen() {
        server.createUser("13800138000", "abc123");
        Intent next = loginThroughApp("13800138000", "abc123");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After the login, the logged-in number is kept in the UserInfo singleton.
        assertEquals("13800138000", UserInfo.getInstance().getMobileNo());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        server.createUser("13800138000", "abc123");
        assertNull(loginThroughApp("13800138000", "wrong1"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgetOpensThePasswordResetOnlyForARegisteredNumber() {
        server.createUser("13800138000", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText number = login.findViewById(R.id.login_edt_username);
        number.setText("13900139000");
        login.findViewById(R.id.login_tv_forget).performClick();
        // The registration check is asynchronous, so the test waits for the not-registered toast
        // before it changes the number.
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        number.setText("13800138000");
        login.findViewById(R.id.login_tv_forget).performClick();
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the intent it pops. The registered number is then
        // passed to the reset screen in the "phone" extra.
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(FoundPwdActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("13800138000", next[0].getStringExtra("phone"));
    }
}
