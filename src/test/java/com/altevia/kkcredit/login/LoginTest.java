package com.altevia.kkcredit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.altevia.kkcredit.BackendTest;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.start.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTest {

    @Test
    public void passwordLoginOpensTheMainScreen() {
        server.createUser("13800138000", "abc123");
        Intent next = loginThroughApp("13800138000", "abc123");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", UserInfo.getInstance().getMobileNo());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        server.createUser("13800138000", "abc123");
        assertNull(loginThroughApp("13800138000", "wrong1"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}
