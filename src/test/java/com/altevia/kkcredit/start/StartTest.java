/*
 * Drives app start-up against BackendServer: LaunchActivity loads the enum data and opens the
 * intro, login or main screen, asks again after a network error, and forces an update when the
 * server announces a newer version; DownloadService saves the APK and opens the installer; logout
 * or a login elsewhere ends automatic login. Preferences persist across starts within one test, so
 * a second launch sees what the first stored.
 */
package com.altevia.kkcredit.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.altevia.kkcredit.BackendTest;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.login.LoginActivity;
import com.altevia.kkcredit.service.DownloadService;
import com.altevia.kkcredit.util.PasswordEncoder;
import com.altevia.kkcredit.util.PreferenceHelper;
import com.altevia.stub.BackendServer;
import com.altevia.kkcredit.view.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTest {

    private LaunchActivity splash;

    /** Starts the splash and lets its clock run until it opens a screen. */
    private Intent launch() {
        // Each call builds a new LaunchActivity, so two calls in one test are two app starts over
        // the same stored preferences.
        return nextScreen(Robolectric.buildActivity(LaunchActivity.class).setup().get());
    }

    /** Lets the given splash's clock run until it opens a screen. */
    private Intent nextScreen(LaunchActivity started) {
        splash = started;
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Moves the main looper's clock 100 ms per poll, so work the splash posted with a
            // delay runs without real sleeping.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The first non-null intent is kept, since getNextStartedActivity removes what it
            // returns.
            return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    private static PreferenceHelper prefs() {
        return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Starts the splash with a newer version announced and returns its update dialog once shown. */
    private AlertDialog updateDialog() {
        // Set before the splash is built, so its first version check already sees version code 2.
        server.newestVersionCode = 2;
        splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Clicks a dialog button; the dialog delivers the click through the main looper. */
    private static void click(View button) {
        button.performClick();
        // Without idle the caller's assertions would run before the dialog's click handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartLoadsTheEnumsAndShowsTheIntroThenTheLoginScreen() {
        assertEquals(IntroduceActivity.class.getName(), launch().getComponent().getClassName());
        // The first start stored the enum data, recognisable by its lastVersion key.
        assertTrue(prefs().getString("sysEnumInfo", "").contains("lastVersion"));
        // A second start over the same preferences skips the intro and opens login.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aStartThatFindsNoServerAsksAgainAfterTheSettings() {
        // With the server down the start cannot load and shows an alert titled with the
        // network-error message.
        server.stop();
        ActivityController<LaunchActivity> start = Robolectric.buildActivity(LaunchActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "网络异常，请稍后重试".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        // The server must be back on port 18080 before the retry; the new instance replaces
        // server.
        server = BackendServer.start(18080);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(start.get()).getNextStartedActivity().getAction());
        // Pausing and resuming stands for returning from the settings screen, which makes the
        // splash try again.
        start.pause().resume();
        assertEquals(IntroduceActivity.class.getName(), nextScreen(start.get()).getComponent().getClassName());
    }

    @Test
    public void introSkipOpensTheLoginScreen() {
        IntroduceActivity intro = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        intro.findViewById(R.id.intr_skip).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionForcesTheUpdateAndStartsTheDownload() {
        AlertDialog dialog = updateDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("优化使用体验"));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = shadowOf(splash).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/download/kkcredit.apk", download.getStringExtra("downloadUrl"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // Five more seconds on the clock still open no screen: the forced update keeps the user on
        // the splash while the download dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void declinedUpdateExitsTheApp() {
        click(updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void downloadedApkIsOfferedForInstall() throws Exception {
        // An APK already at this path on external storage, together with downLoadSucc true, makes
        // the update button offer that file for install.
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "KKCreditCache/file/KKCredit_v1.1.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        prefs().putBoolean("downLoadSucc", true);
        click(updateDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void downloadServiceSavesTheApkAndItsBroadcastOpensTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "apk");
        Intent start = new Intent(app, DownloadService.class)
                .putExtra("downloadUrl", "http://127.0.0.1:18080/download/kkcredit.apk")
                .putExtra("fileName", "KKCredit_v1.1.apk")
                .putExtra("apkPath", dir.getPath() + File.separator);
        // startCommand(0, 1) delivers the intent with no flags and start id 1, as the system would
        // after create.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // The installer is started from the application, not an activity, so it is looked for on
        // the application's shadow.
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The whole download must land: 32 × 1024 = 32768 bytes.
        assertEquals(32 * 1024, new File(dir, "KKCredit_v1.1.apk").length());
        assertTrue(prefs().getBoolean("downLoadSucc", false));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void rememberedUserIsLoggedInAutomaticallyOnRestart() {
        server.createUser("13800138000", "abc123");
        loginThroughApp("13800138000", "abc123");
        prefs().putString("appVer", "1");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aLoginOnAnotherDeviceSendsTheNextStartToTheLoginScreen() throws Exception {
        server.createUser("13800138000", "abc123");
        loginThroughApp("13800138000", "abc123");
        prefs().putString("appVer", "1");
        String elsewhere = "http://127.0.0.1:" + server.port() + "/login?loginMode=1&loginName=13800138000&loginPwd="
                + PasswordEncoder.encode("abc123") + "&deviceNo=another-phone";
        // Logs the same account in over HTTP as another device, so the login this device
        // remembered is no longer valid on the server.
        new URL(elsewhere).openStream().close();
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("登录已失效，请输入密码登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutReturnsToTheLoginScreenAndEndsAutoLogin() {
        server.createUser("13800138000", "abc123");
        // loginThroughApp logs in through the screens and returns the intent MainActivity is built
        // from.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, loginThroughApp("13800138000", "abc123")).setup().get();
        main.findViewById(R.id.main_tabMine).performClick();
        // Lets the tab switch finish before the exit entry is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_mine_title_exit).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The default true makes the check fail unless autoLogin was actually stored as false.
        assertFalse(prefs().getBoolean("autoLogin", true));
    }
}
