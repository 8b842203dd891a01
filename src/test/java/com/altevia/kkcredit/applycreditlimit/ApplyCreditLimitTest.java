/*
 * Drives ApplyCreditLimitActivity under Robolectric through the identity, mobile carrier and
 * credit bureau steps against the backend server from BackendTest, and also drives a bureau
 * account registration through its own screens. createUser gives every test a fresh user. Tests
 * for later steps set that user's fields with identityPassed before logging in, then open the
 * activity with the type of their step. Helpers use waitFor to poll until the backend or the UI
 * catches up. Assertions then read both the views and the server-side user fields. The controller
 * of the last opened activity stays in apply, so a test can pause and resume it.
 */
package com.altevia.kkcredit.applycreditlimit;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.altevia.kkcredit.BackendTest;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.application.App;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.PreferenceHelper;
import com.altevia.stub.ApplyEndpoints;
import com.altevia.stub.BackendServer;
import com.altevia.stub.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.Set;
import java.util.function.Consumer;

/** J27–J35c: identity, mobile carrier and credit bureau on ApplyCreditLimitActivity. */
@RunWith(RobolectricTestRunner.class)
public class ApplyCreditLimitTest extends BackendTest {

    /**
     * The same number serves as the login and as the number the carrier and bureau steps send
     * codes to, so ApplyEndpoints.lastCode is always looked up with it.
     */
    private static final String MOBILE = "13800138000";
    private static final String PASSWORD = "abc123";
    /**
     * Split up, it gives every entry of FACTS: the first six characters 110105, then 1990, 03 and
     * 15, and the last four 123X.
     */
    private static final String ID_CARD = "11010519900315123X";
    /** The true options of the bureau's questions about ID_CARD. */
    private static final Set<String> FACTS = Set.of("1990年", "3月", "15日", "110105", "123X");

    /**
     * Tests write its public fields to set the state the server reports, and read them back to see
     * what the app submitted.
     */
    private User user;
    /**
     * Set by open(); wrongAnswersLeadToTheBankCardCheck pauses and resumes it to get a fresh image
     * code.
     */
    private ActivityController<ApplyCreditLimitActivity> apply;

    @Before
    public void createUser() {
        // Runs before each test, so no test sees an account changed by another.
        user = server.createUser(MOBILE, PASSWORD);
    }

    /** Logs in, with the enum lists stored as the splash stores them; returns MainActivity's Intent. */
    private Intent login() throws IOException {
        // The enum JSON is read from the resource beside BackendServer and stored as one UTF-8
        // string under sysEnumInfo before logging in; try-with-resources closes the stream.
        try (InputStream in = BackendServer.class.getResourceAsStream("enums.json")) {
            PreferenceHelper.getInstance(App.getInstance()).putString("sysEnumInfo", new String(in.readAllBytes(), UTF_8));
        }
        return loginThroughApp(MOBILE, PASSWORD);
    }

    private ApplyCreditLimitActivity open(int type) {
        // TYPE selects the step the activity opens on: the tests use 3001 for identity, 3002 for
        // the carrier and 3003 for the bureau.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyCreditLimitActivity.class)
                .putExtra("TYPE", type).putExtra("verificationPackage", "face".getBytes(UTF_8));
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        apply = Robolectric.buildActivity(ApplyCreditLimitActivity.class, intent).setup();
        return apply.get();
    }

    /** Identity passed (and the mobile carrier too when asked), as earlier steps leave it. */
    private void identityPassed(String mobileAuthStatus) {
        // "3" is the value identityIsSubmittedFromTheCameraPhotos expects after a passing identity
        // submit, so later steps start past identity.
        user.identityStatus = "3";
        user.userName = "王伟";
        user.idCardNo = ID_CARD;
        user.mobileAuthStatus = mobileAuthStatus;
        // The login and password match what loginToBureau types, and the ID card and mobile match
        // the user; the score comment in bureauStepOpensTheLimitOnTheHomeTab counts that mobile
        // match.
        ApplyEndpoints.addBureauAccount(server, "wangwei", "bureau1", ID_CARD, MOBILE);
    }

    @Test
    public void identityIsSubmittedFromTheCameraPhotos() throws IOException {
        login();
        ApplyCreditLimitActivity host = open(3001);
        takePhoto(host, R.id.userinfo_ll_cardPositive, "front of the ID card");
        // The back photo is only taken once the front has been read into an 18-character card
        // number, the length of ID_CARD.
        waitFor(() -> text(host, R.id.userinfo_tv_cardNumber).length() == 18);
        takePhoto(host, R.id.userinfo_ll_cardCon, "back of the ID card");
        // The success row of the back photo only shows once that photo is accepted.
        waitFor(() -> host.findViewById(R.id.userinfo_rl_con_success).getVisibility() == View.VISIBLE);
        host.findViewById(R.id.userinfo_rv_cityChoice).performClick();
        // Picks the first city; a null view and a zero id are enough for performItemClick to reach
        // the list's click listener.
        answer(host, CitySelectedActivity.class, cities -> cities.listView.performItemClick(null, 0, 0));
        host.findViewById(R.id.userInfo_rv_education).performClick();
        answer(host, EducationActivity.class, education -> {
            ListView list = education.findViewById(R.id.education_listView);
            // The adapter builds the third row's view directly and its row item is clicked; the
            // test expects that row to be stored as education "3".
            list.getAdapter().getView(2, null, list).findViewById(R.id.education_rv).performClick();
        });
        // A marriage sheet closed with its cancel button leaves the field, and the submit, unfilled.
        host.findViewById(R.id.userinfo_rv_marriageStatus).performClick();
        // The sheet is found by searching the window's view tree for its button text, waiting for
        // it to appear and, after cancel, to go.
        waitFor(() -> withText(host.getWindow().getDecorView(), "取消") != null);
        withText(host.getWindow().getDecorView(), "取消").performClick();
        waitFor(() -> withText(host.getWindow().getDecorView(), "取消") == null);
        assertFalse(host.findViewById(R.id.userInfo_btn_submit).isEnabled());
        host.findViewById(R.id.userinfo_rv_marriageStatus).performClick();
        waitFor(() -> withText(host.getWindow().getDecorView(), "已婚") != null);
        // Picking this option is expected to store marriage "2", as asserted below.
        withText(host.getWindow().getDecorView(), "已婚").performClick();
        waitFor(() -> host.findViewById(R.id.userInfo_btn_submit).isEnabled());
        // Read before the submit so it can be compared with what the server received.
        String cardNumber = text(host, R.id.userinfo_tv_cardNumber);
        host.findViewById(R.id.userInfo_btn_submit).performClick();
        // Submitting opens a confirm dialog, and its sure button sends the data.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_sure).performClick();
        // The carrier step's phone field appearing shows the activity moved on after the submit.
        waitFor(() -> host.findViewById(R.id.auth_edt_phoneNum) != null);
        assertEquals("3", user.identityStatus);
        assertEquals(cardNumber, user.idCardNo);
        assertEquals("2", user.marriage);
        assertEquals("3", user.education);
        assertTrue(user.idCardAndMe);
        assertEquals(View.VISIBLE, host.findViewById(R.id.applyCreditLimit_img_userInfoAuth).getVisibility());
    }

    @Test
    public void carrierStepNeedsTheCodeItSent() throws IOException {
        // Carrier status starts at "1" and is expected to stay "1" after the wrong code.
        identityPassed("1");
        login();
        ApplyCreditLimitActivity host = open(3002);
        loginToCarrier(host);
        String code = ApplyEndpoints.lastCode(server, MOBILE);
        // Adding one modulo a million and padding to six digits always gives a code other than the
        // real one: "123456" becomes "123457", and "999999" wraps to "000000".
        enterDynamicCode(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        waitFor(() -> "动态码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", user.mobileAuthStatus);

        // Submitting again asks the backend for a new code.
        host.findViewById(R.id.auth_btn_submit).performClick();
        // The wait covers both a new code at the backend and the SMS dialog being open again, so
        // the code typed next is the fresh one.
        waitFor(() -> !code.equals(ApplyEndpoints.lastCode(server, MOBILE)) && smsDialog() != null);
        enterDynamicCode(ApplyEndpoints.lastCode(server, MOBILE));
        waitFor(() -> host.findViewById(R.id.wait_txt_refresh) != null);
        // Status is "2" right after the code is accepted. The test then waits for the backend to
        // move it to "3" before tapping refresh on the waiting screen.
        assertEquals("2", user.mobileAuthStatus);
        waitFor(() -> "3".equals(user.mobileAuthStatus));
        host.findViewById(R.id.wait_txt_refresh).performClick();
        waitFor(() -> host.findViewById(R.id.phoneAuthSuccess_btn_next) != null);
    }

    @Test
    public void bureauStepOpensTheLimitOnTheHomeTab() throws IOException {
        identityPassed("3");
        // MainActivity is built before applying, so the getCredit Intent can later reach this
        // running instance through newIntent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, login()).setup();
        ApplyCreditLimitActivity host = open(3003);
        loginToBureau(host);
        answerQuestions(host, true);
        // Right answers lead to the query-code screen with status "2".
        waitFor(() -> host.findViewById(R.id.btn_credit_wait_submit) != null);
        assertEquals("2", user.creditVerifyStatus);

        // A wrong query code brings an error toast and leaves status at "2". The code sent to
        // MOBILE then passes and sets "3".
        enterQueryCode(host, "wrong0");
        waitFor(() -> "查询码错误".equals(ShadowToast.getTextOfLatestToast()));
        enterQueryCode(host, ApplyEndpoints.lastCode(server, MOBILE));
        waitFor(() -> host.findViewById(R.id.creditActivationResult_btn_check) != null);
        assertEquals("3", user.creditVerifyStatus);

        host.findViewById(R.id.creditActivationResult_btn_check).performClick();
        // Advances the main looper's clock three seconds, so work the click posts with a delay
        // runs before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("getCredit", false));
        // Hands the Intent to the running MainActivity through onNewIntent instead of building a
        // new one.
        main.newIntent(next);
        // Score 650: questions answered right, aged 25-50, the bureau account on the user's mobile.
        assertEquals("650", user.creditScore);
        // Waits for the home tab to show the available amount the backend grants after that score.
        waitFor(() -> "6000".equals(text(main.get(), R.id.home_tv_availableAmount)));
        assertEquals("6000", text(main.get(), R.id.home_tv_availableAmount));
    }

    @Test
    public void wrongAnswersLeadToTheBankCardCheck() throws IOException {
        identityPassed("3");
        login();
        ApplyCreditLimitActivity host = open(3003);
        loginToBureau(host);
        // Wrong answers keep status at "1" and open a dialog whose positive button leads to the
        // bank card check.
        answerQuestions(host, false);
        waitFor(() -> shownDialog() != null);
        assertEquals("1", user.creditVerifyStatus);
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> host.findViewById(R.id.bankcardauth_btn_getBankCardCode) != null
                && host.findViewById(R.id.bankcardauth_btn_getBankCardCode).isEnabled());

        host.findViewById(R.id.bankcardauth_btn_getBankCardCode).performClick();
        // A one-element array lets the lambda store the Intent it polls for, since a lambda can
        // only capture effectively final locals.
        Intent[] web = new Intent[1];
        waitFor(() -> (web[0] = shadowOf(host).getNextStartedActivity()) != null);
        // WebContent holds HTML. (?s) lets . cross newlines, and the greedy leading .* keeps the
        // last bold word: "...<b>A1</b>..." gives "A1". If nothing matches, the whole text is left
        // unchanged.
        String unionpayCode = web[0].getStringExtra("WebContent").replaceAll("(?s).*<b>(\\w+)</b>.*", "$1");
        String shown = ApplyEndpoints.lastCaptcha(server);
        // Coming back from the web screen is played as a pause and resume. The wait then needs an
        // image code other than shown and an enabled image before that code is typed.
        apply.pause().resume();
        waitFor(() -> !shown.equals(ApplyEndpoints.lastCaptcha(server)) && host.findViewById(R.id.bankcardauth_img_vCode).isEnabled());
        ((EditText) host.findViewById(R.id.bankcardauth_edt_bankCode)).setText(unionpayCode);
        ((EditText) host.findViewById(R.id.bankcardauth_edt_vCode)).setText(ApplyEndpoints.lastCaptcha(server));
        host.findViewById(R.id.bankcardauth_btn_next).performClick();
        waitFor(() -> host.findViewById(R.id.btn_credit_wait_submit) != null);
        assertEquals("2", user.creditVerifyStatus);
    }

    @Test
    public void laterTabsWaitForTheEarlierSteps() throws IOException {
        login();
        ApplyCreditLimitActivity host = open(3001);
        // No identityPassed here, so tapping the carrier tab should only toast; the carrier page's
        // phone field staying absent shows it was not loaded.
        host.findViewById(R.id.applyCreditLimit_tab_mobilePhoneAuthentication).performClick();
        // Runs the main looper's pending tasks, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先完成个人信息填写", ShadowToast.getTextOfLatestToast());
        assertNull(host.findViewById(R.id.auth_edt_phoneNum));
    }

    @Test
    public void bureauAccountIsRegistered() throws IOException {
        login();
        RegCreditCheckIDCradActivity check = Robolectric.buildActivity(RegCreditCheckIDCradActivity.class).setup().get();
        // The image code is only valid once its image is enabled, so the captcha is read after
        // this wait.
        waitFor(() -> check.imgVCode.isEnabled());
        check.edtName.setText("李娜");
        check.edtIdCard.setText("310104198807020021");
        check.edtVCode.setText(ApplyEndpoints.lastCaptcha(server));
        check.btnSubmit.performClick();
        Intent[] next = new Intent[1];
        // The check step's Intent is passed on unchanged, so the form gets whatever that step put
        // into it.
        waitFor(() -> (next[0] = shadowOf(check).getNextStartedActivity()) != null);

        RegCreditActivity form = Robolectric.buildActivity(RegCreditActivity.class, next[0]).setup().get();
        form.edtMobile.setText("13900139000");
        form.btnGetCode.performClick();
        // codeSent turns true after the SMS request; the code is then looked up by the new mobile,
        // not by MOBILE.
        waitFor(() -> form.codeSent);
        form.edtLoginName.setText("lina88");
        form.edtPwd.setText("secret1");
        form.edtPwdConfirm.setText("secret1");
        form.edtCode.setText(ApplyEndpoints.lastCode(server, "13900139000"));
        form.btnSubmit.performClick();
        waitFor(() -> (next[0] = shadowOf(form).getNextStartedActivity()) != null);
        assertEquals(RegCreditResultActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** Through the prompt page ("I know") to the camera screen, which takes this picture. */
    private void takePhoto(ApplyCreditLimitActivity host, int slot, String picture) {
        // The slot click opens the prompt page, and its button leads on to the camera; answer is
        // called once for each screen in that order.
        host.findViewById(slot).performClick();
        answer(host, PicturePromptActivity.class, prompt -> prompt.findViewById(R.id.pictureprompt_btn_iKnow).performClick());
        answer(host, CameraActivity.class, camera -> {
            // surfaceCreated is called by hand with the view's own holder, so the camera screen
            // sets up as it does when its surface appears.
            camera.surfaceCreated(camera.surfaceView.getHolder());
            // Robolectric's camera hands its callback no bytes: the picture goes in as the camera would
            camera.onPictureTaken(picture.getBytes(UTF_8), null);
        });
    }

    /** J30: number (the field then loses focus), service password, submit; the SMS dialog opens. */
    private void loginToCarrier(ApplyCreditLimitActivity host) {
        EditText phone = host.findViewById(R.id.auth_edt_phoneNum);
        // The number is typed while the phone field has focus, then focus moves to the password
        // field; only after that move does the wait for an enabled submit begin.
        phone.requestFocus();
        phone.setText(MOBILE);
        ((EditText) host.findViewById(R.id.auth_edt_pwd)).setText("123456");
        host.findViewById(R.id.auth_edt_pwd).requestFocus();
        waitFor(() -> host.findViewById(R.id.auth_btn_submit).isEnabled());
        assertTrue(host.findViewById(R.id.auth_btn_submit).isEnabled());
        host.findViewById(R.id.auth_btn_submit).performClick();
        waitFor(() -> smsDialog() != null);
    }

    /** The dialog on screen, other than the loading one. */
    private static AlertDialog shownDialog() {
        // getLatestAlertDialog can return a dialog already dismissed, so only one still showing
        // counts. ProgressDialog extends AlertDialog, so the loading dialog is excluded by its
        // type.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog) ? dialog : null;
    }

    private static AlertDialog smsDialog() {
        AlertDialog dialog = shownDialog();
        // The SMS dialog is told apart from other dialogs by holding the edt_sms_code field.
        return dialog != null && dialog.findViewById(R.id.edt_sms_code) != null ? dialog : null;
    }

    private static void enterDynamicCode(String code) {
        // Expects the SMS dialog to be showing; otherwise smsDialog returns null and the next line
        // throws.
        AlertDialog dialog = smsDialog();
        ((EditText) dialog.findViewById(R.id.edt_sms_code)).setText(code);
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    /** J33–J34: personal credit, then the bureau login with the image code shown; the questions open. */
    private void loginToBureau(ApplyCreditLimitActivity host) {
        host.findViewById(R.id.rl_net_credit).performClick();
        // The wait covers an image code issued by the backend and an enabled image, so the code
        // typed below is the one on screen.
        waitFor(() -> ApplyEndpoints.lastCaptcha(server) != null
                && host.findViewById(R.id.sdv_credit_login_security_code).isEnabled());
        ((EditText) host.findViewById(R.id.edt_credit_login_username)).setText("wangwei");
        ((EditText) host.findViewById(R.id.edt_credit_login_pwd)).setText("bureau1");
        ((EditText) host.findViewById(R.id.edt_credit_login_security_code)).setText(ApplyEndpoints.lastCaptcha(server));
        host.findViewById(R.id.btn_credit_login_authorize).performClick();
        // The submit button of the questions page appearing means the bureau login passed.
        waitFor(() -> host.findViewById(R.id.btn_credit_ask_authorize_submit) != null);
    }

    /** J35: ticks in every question the true option (or a false one), then submits. */
    private static void answerQuestions(ApplyCreditLimitActivity host, boolean truly) {
        LinearLayout questions = host.findViewById(R.id.ll_credit_quastion_answer_add_item);
        int[] options = {R.id.rb_credit_ask_add_item_1, R.id.rb_credit_ask_add_item_2,
                R.id.rb_credit_ask_add_item_3, R.id.rb_credit_ask_add_item_4};
        // Five questions, one for each entry of FACTS.
        assertEquals(5, questions.getChildCount());
        for (int q = 0; q < questions.getChildCount(); q++) {
            for (int id : options) {
                RadioButton option = questions.getChildAt(q).findViewById(id);
                // With truly set, the first option whose text is in FACTS is clicked; otherwise
                // the first whose text is not in it. The break keeps each question to one click,
                // and a question with no match stays blank.
                if (FACTS.contains(option.getText().toString()) == truly) {
                    option.performClick();
                    break;
                }
            }
        }
        host.findViewById(R.id.btn_credit_ask_authorize_submit).performClick();
    }

    /** J35b: the query code with the image code shown. */
    private void enterQueryCode(ApplyCreditLimitActivity host, String queryCode) {
        // The image must be enabled before its code is read back from the backend.
        waitFor(() -> host.findViewById(R.id.sdv_credit_wait_security_code).isEnabled());
        ((EditText) host.findViewById(R.id.edt_credit_wait_access_code)).setText(queryCode);
        ((EditText) host.findViewById(R.id.edt_credit_wait_security_code)).setText(ApplyEndpoints.lastCaptcha(server));
        host.findViewById(R.id.btn_credit_wait_submit).performClick();
    }

    private static String text(Activity activity, int id) {
        // Throws if the id names no TextView in the activity's views.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View withText(View view, String text) {
        // Searches depth-first in child order: first the view itself, then each child's subtree.
        // The first match wins, and null means none. Views that are not ViewGroups end the loop at
        // once through the instanceof test.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
