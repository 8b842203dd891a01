/*
 * Drives the repayment loan, its early payoff, limit raises through account logins, added cards
 * and supplied ID photos against the backend from BackendTest. createUser sets the server-side
 * user before every test. Each test then logs in, so UserInfo and the screens see that user.
 * Screens are chained: next catches the Intent each screen starts and builds the following
 * activity from it, and receiveResult feeds picked values back. Assertions read views, toasts and
 * the server user's fields. Graphics run natively, so the Bitmap compressed in the photo test
 * produces real JPEG bytes.
 */
package com.altevia.kkcredit.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.altevia.kkcredit.BackendTest;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.application.App;
import com.altevia.kkcredit.applycreditlimit.CameraActivity;
import com.altevia.kkcredit.applycreditlimit.PicturePromptActivity;
import com.altevia.kkcredit.entities.BankInfo;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.fragments.RepaymentFragment;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.PreferenceHelper;
import com.altevia.stub.BackendServer;
import com.altevia.stub.BusinessEndpoints;
import com.altevia.stub.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Business screens against the backend stand-in: the repayment loan, its payoff, raising the limit, cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessTest extends BackendTest {

    private static final String MOBILE = "13800138000";
    private static final String PASSWORD = "abc123";

    /**
     * The server-side account. Tests read its orders, cards and limits back to see what the app
     * sent.
     */
    private User user;
    /**
     * MainActivity's Intent from login, kept so a test can open the tabs after other screens.
     */
    private Intent main;

    /** A user with a 10,000 limit, a credit and a debit card. */
    @Before
    public void createUser() {
        user = server.createUser(MOBILE, PASSWORD);
        user.userName = "张三";
        user.idCardNo = "110105199001011234";
        user.awardStatus = "2";
        user.userKind = "3";
        user.creditScore = "650";
        // Gson fills AwardCredit from JSON, with totalLimit and freeLimit both 10000.
        user.awardCredit = new Gson().fromJson("{\"totalLimit\":10000,\"freeLimit\":10000}", User.AwardCredit.class);
        // Cards are added as JSON trees. The deposit card's number ends in 2230, which the payoff
        // and repayment screens are expected to show as its tail.
        user.creditCards.add(JsonParser.parseString("{\"bankKey\":\"CMB\",\"bankName\":\"招商银行\",\"bankCardNo\":\"6225880112345674\"}"));
        user.depositsCards.add(JsonParser.parseString("{\"bankKey\":\"ICBC\",\"bankName\":\"工商银行\",\"bankCardNo\":\"6222020200112230\"}"));
    }

    private void login() {
        main = loginThroughApp(MOBILE, PASSWORD);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the screen the activity opens next and checks it is of this type. */
    private static Intent next(Activity activity, Class<?> expected) {
        // peek waits without taking the Intent, and get then removes it, so a later call only sees
        // a later start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // If nothing opened, the failure message carries the last toast.
        assertNotNull("no screen opened; last toast: " + ShadowToast.getTextOfLatestToast(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertToast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        // Returns "" for an absent view, so waits such as the isEmpty check can poll a screen that
        // is still loading.
        return view == null ? "" : view.getText().toString();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, with meta state 0; each call sends one event
        // straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** The loan input screen for the user's cards, 3,000 entered, the contract (12 months) opened. */
    private ActivityController<CreditRepaymentInfoInputActivity> openContract() {
        // Login comes first, because the cards passed below are read from UserInfo after it.
        login();
        UserInfo info = UserInfo.getInstance();
        // The first credit card and the first deposit card are the two added in createUser.
        Intent start = new Intent().putExtra("creditBankCard", info.getCreditCards().get(0))
                .putExtra("debitBankCard", info.getDepositsCards().get(0));
        ActivityController<CreditRepaymentInfoInputActivity> input =
                Robolectric.buildActivity(CreditRepaymentInfoInputActivity.class, start).setup();
        type(input.get(), R.id.credit_repay_edt_amount, "3000");
        // The clause link opens the contract screen; callers catch its Intent with next.
        input.get().findViewById(R.id.tv_credit_repayment_input_clause).performClick();
        return input;
    }

    @Test
    public void aSignedRepaymentLoanBecomesTheRepaymentPlan() {
        ActivityController<CreditRepaymentInfoInputActivity> input = openContract();
        Intent contract = next(input.get(), CreditRepaymentAgreementActivity.class);
        CreditRepaymentAgreementActivity agreement = open(CreditRepaymentAgreementActivity.class, contract);
        // A touch on the notice container, then a down, move and up stroke on the pad inside the
        // sign area, draw a signature before it is saved.
        touch(agreement.findViewById(R.id.rl_sign_notice_container), MotionEvent.ACTION_DOWN, 5, 5);
        View pad = ((ViewGroup) agreement.findViewById(R.id.fl_sign_area)).getChildAt(0);
        touch(pad, MotionEvent.ACTION_DOWN, 20, 20);
        touch(pad, MotionEvent.ACTION_MOVE, 80, 60);
        touch(pad, MotionEvent.ACTION_UP, 140, 40);
        agreement.findViewById(R.id.bt_save).performClick();
        // The agreement's result reaches the input screen under request code 123, and the pause
        // and resume play the return to it.
        shadowOf(input.get()).receiveResult(contract, 123, shadowOf(agreement).getResultIntent());
        input.pause().resume();
        // An amount edited after signing stays unsigned when the user comes back to the screen.
        type(input.get(), R.id.credit_repay_edt_amount, "4000");
        input.pause().resume();
        assertFalse(((CheckBox) input.get().findViewById(R.id.cb_credit_repayment_input_agrement)).isChecked());
        // The amount is set back to 3000, the signed amount, before confirming.
        type(input.get(), R.id.credit_repay_edt_amount, "3000");

        input.get().findViewById(R.id.btn_credit_repayment_input_confirm).performClick();
        CreditRepaymentInputConfirm confirm = open(CreditRepaymentInputConfirm.class, next(input.get(), CreditRepaymentInputConfirm.class));
        confirm.findViewById(R.id.btn_credit_repayment_input_confirm_ok).performClick();
        CreditRepaymentResultWait result = open(CreditRepaymentResultWait.class, next(confirm, CreditRepaymentResultWait.class));
        assertEquals("3000.0", text(result, R.id.tv_credit_repayment_wait_amount));
        // The free limit is 7000 once the order is placed: 10000 minus 3000.
        assertEquals(7000, UserInfo.getInstance().getAwardCredit().getFreeLimit(), 0);

        // After the payout, the repayment tab should show period 1/12 of the 12-month contract and
        // the deposit card's tail 2230.
        server.disburse(MOBILE);
        MainActivity tabs = open(MainActivity.class, main);
        tabs.findViewById(R.id.main_tabCredit).performClick();
        waitFor(() -> "1/12".equals(text(tabs, R.id.overdue_current_period_name)));
        Fragment tab = tabs.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
        assertTrue(tab instanceof RepaymentFragment);
        assertEquals("尾号2230", text(tabs, R.id.repayment_txt_bankCard));
    }

    @Test
    public void loanRulesAreCheckedAndAnUnsignedContractIsRefused() {
        ActivityController<CreditRepaymentInfoInputActivity> input = openContract();
        next(input.get(), CreditRepaymentAgreementActivity.class);
        // 20000 exceeds the 10000 free limit, so the toast quotes that limit with two decimals and
        // no contract opens.
        type(input.get(), R.id.credit_repay_edt_amount, "20000");
        input.get().findViewById(R.id.tv_credit_repayment_input_clause).performClick();
        assertToast("代还金额不可超过可用额度10000.00");

        type(input.get(), R.id.credit_repay_edt_amount, "3000");
        input.get().findViewById(R.id.tv_credit_repayment_input_clause).performClick();
        next(input.get(), CreditRepaymentAgreementActivity.class);
        // The box is ticked by hand while the contract opened here stays unsigned, so the confirm
        // is refused and no order reaches the server.
        input.get().findViewById(R.id.cb_credit_repayment_input_agrement).performClick();
        input.get().findViewById(R.id.btn_credit_repayment_input_confirm).performClick();
        CreditRepaymentInputConfirm confirm = open(CreditRepaymentInputConfirm.class, next(input.get(), CreditRepaymentInputConfirm.class));
        confirm.findViewById(R.id.btn_credit_repayment_input_confirm_ok).performClick();
        assertToast("请先签署借款协议");
        assertEquals(0, user.orders.size());
    }

    @Test
    public void earlyPayoffNeedsTheCodeSentToThePhone() {
        // A 3000 order over 12 months is created and paid out at the backend before login.
        server.submitOrder(MOBILE, 3000, 12);
        server.disburse(MOBILE);
        login();
        int orderId = user.orders.get(0).getAsJsonObject().get("orderId").getAsInt();
        AdvanceLoanActivity bill = open(AdvanceLoanActivity.class, new Intent().putExtra("orderId", orderId));
        // Waits for the bill to load, then expects a payoff total of 3033.0 for that order.
        waitFor(() -> !text(bill, R.id.advaneloan_tv_total).isEmpty());
        assertEquals("3033.0", text(bill, R.id.advaneloan_tv_total));
        bill.findViewById(R.id.AdvanceLoan_btn_Advance).performClick();
        AdvanceFirstActivity first = open(AdvanceFirstActivity.class, next(bill, AdvanceFirstActivity.class));
        assertEquals("尾号2230", text(first, R.id.AdvanceFirst_tv_bankCard));
        first.findViewById(R.id.AdvanceFirst_btn_Confirm).performClick();
        AdvanceSecondActivity second = open(AdvanceSecondActivity.class, next(first, AdvanceSecondActivity.class));

        second.findViewById(R.id.AdvanceSecond_btn_getCode).performClick();
        assertToast("验证码已发送");
        String code = BusinessEndpoints.lastCode(server, MOBILE);
        // Whichever of 000000 and 111111 differs from the real code is typed, so the first try
        // always fails: a real "000000" gives "111111".
        type(second, R.id.AdvanceSecond_edt_code, code.equals("000000") ? "111111" : "000000");
        second.findViewById(R.id.AdvanceSecond_tv_Confirm).performClick();
        assertToast("验证码错误");
        type(second, R.id.AdvanceSecond_edt_code, code);
        second.findViewById(R.id.AdvanceSecond_tv_Confirm).performClick();
        assertTrue(next(second, AdvanceLoanResultActivity.class).getBooleanExtra("result", false));
        JsonObject order = user.orders.get(0).getAsJsonObject();
        // A successful payoff is expected to set orderStatus "3" and leave three loanStep entries.
        assertEquals("3", order.get("orderStatus").getAsString());
        assertEquals(3, order.getAsJsonArray("loanStep").size());

        // A refused payoff's result page goes back to the bill of the same order.
        AdvanceLoanResultActivity failed = open(AdvanceLoanResultActivity.class, new Intent().putExtra("result", false));
        failed.findViewById(R.id.AdvanceLoanResult_btn_Confirm).performClick();
        assertEquals(orderId, next(failed, AdvanceLoanActivity.class).getIntExtra("orderId", -1));
    }

    @Test
    public void housingFundLoginRaisesTheLimit() {
        // Registers a fund account at the backend under that login and password.
        BusinessEndpoints.addAccount(server, "fund", "gjj001", "pw8888");
        login();
        EnhanceCreditActivity channels = open(EnhanceCreditActivity.class, new Intent());
        ViewGroup rows = (ViewGroup) channels.findViewById(R.id.ll_addcontent);
        // The channel list loads four rows, and the first opens the fund login.
        waitFor(() -> rows.getChildCount() == 4);
        rows.getChildAt(0).performClick();
        Intent promotion = next(channels, PromotionCreditActivity.class);
        PromotionCreditActivity fund = open(PromotionCreditActivity.class, promotion);
        fund.findViewById(R.id.rl_choose_city).performClick();
        // The city picker's result is handed back under request code 200 with cityCode 110100.
        shadowOf(fund).receiveResult(shadowOf(fund).getNextStartedActivity(), 200, new Intent().putExtra("cityCode", "110100").putExtra("cityName", "北京市"));
        // The first field's label changes once the chosen city's form loads.
        waitFor(() -> "账号".equals(text(fund, R.id.tv_increase_limit_first)));
        type(fund, R.id.et_increate_limit_input_first, "gjj001");
        type(fund, R.id.et_increase_limit_input_second, "wrong1");
        // The image-code token is kept, so the wait below can see the page load a new one after
        // the failed login.
        String firstPage = fund.fundSecureInfo.getVcodeToken();
        fund.findViewById(R.id.bt_submit).performClick();
        assertToast("账号或密码错误");
        waitFor(() -> !firstPage.equals(fund.fundSecureInfo.getVcodeToken()));

        type(fund, R.id.et_increase_limit_input_second, "pw8888");
        fund.findViewById(R.id.bt_submit).performClick();
        // The raise is 2000.0, and the total is 12000.0: 10000 plus 2000. The server's free limit
        // is expected to match.
        waitFor(() -> "2000.0".equals(text(fund, R.id.tv_increase_success_text_two)));
        assertEquals("12000.0", text(fund, R.id.tv_increase_limit_total_num));
        // toJsonTree reads AwardCredit by its JSON field names, so no getter is needed.
        assertEquals(12000, new Gson().toJsonTree(user.awardCredit).getAsJsonObject().get("freeLimit").getAsDouble(), 0);
    }

    @Test
    public void jdAuthorisationWithItsSmsCodeRaisesTheLimit() {
        BusinessEndpoints.addAccount(server, "jd", "jd_zhangsan", "jdpass1");
        login();
        JingdongAuthActivity jd = open(JingdongAuthActivity.class, new Intent().putExtra("authWay", "jd"));
        type(jd, R.id.jd_auth_edt_name, "张三");
        type(jd, R.id.jd_auth_edt_id, "110105199001011234");
        type(jd, R.id.jd_auth_edt_account, "jd_zhangsan");
        type(jd, R.id.jd_auth_edt_password, "guess12");
        jd.findViewById(R.id.img_vertificationCode).performClick();
        // Tapping the image code requests a token, which the screen stores in nfToken.
        waitFor(() -> jd.nfToken != null);
        String firstLogin = jd.nfToken;
        jd.findViewById(R.id.jd_auth_btn_submit).performClick();
        assertToast("京东账号或密码错误");
        // After a failed login the screen is expected to replace the token.
        waitFor(() -> !firstLogin.equals(jd.nfToken));

        type(jd, R.id.jd_auth_edt_password, "jdpass1");
        jd.findViewById(R.id.jd_auth_btn_submit).performClick();
        // countDown being set marks the SMS stage; its dialog is then read through the latest
        // AlertDialog's decor view.
        waitFor(() -> jd.countDown != null);
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.jd_auth_btn_get_code).performClick();
        assertToast("验证码已发送");
        ((EditText) dialog.findViewById(R.id.jd_auth_edt_sms_code)).setText(BusinessEndpoints.lastCode(server, MOBILE));
        dialog.findViewById(R.id.btn_sure).performClick();
        IsCanupActivity canUp = open(IsCanupActivity.class, next(jd, IsCanupActivity.class));
        Intent result = next(canUp, AccountAuthResultActivity.class);
        assertTrue(result.getBooleanExtra("isSuccess", false));
        // The total limit grows from 10000 to 10300.
        assertEquals(10300, new Gson().toJsonTree(user.awardCredit).getAsJsonObject().get("totalLimit").getAsDouble(), 0);
        // Turning the screen shows the raise again without adding it twice.
        Robolectric.buildActivity(AccountAuthResultActivity.class, result).setup().recreate();
        assertEquals(10300, UserInfo.getInstance().getAwardCredit().getTotalLimit(), 0);
    }

    @Test
    public void addedCardsAreKeptByTheServer() throws IOException {
        // Stores the enum JSON under sysEnumInfo before login, as ApplyCreditLimitTest does.
        try (InputStream in = BackendServer.class.getResourceAsStream("enums.json")) {
            PreferenceHelper.getInstance(App.getInstance()).putString("sysEnumInfo", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        login();
        AddCreditCardActivity credit = open(AddCreditCardActivity.class, new Intent());
        credit.findViewById(R.id.credit_ll_bank).performClick();
        // The bank picker's result is handed back under request code 1000 as a BankInfo extra
        // named selected.
        shadowOf(credit).receiveResult(shadowOf(credit).getNextStartedActivity(), 1000, new Intent().putExtra("selected", bank("CCB", "建设银行")));
        type(credit, R.id.credit_edt_card, "4367421234567896");
        credit.findViewById(R.id.credit_btn_submit).performClick();
        // The screen finishing marks a successful submit.
        waitFor(credit::isFinishing);
        // Two credit cards: the one from createUser plus the new one.
        assertEquals(2, user.creditCards.size());
        assertEquals("建设银行", user.creditCards.get(1).getAsJsonObject().get("bankName").getAsString());

        AddDebitCardActivity debit = open(AddDebitCardActivity.class, new Intent());
        debit.findViewById(R.id.addDebit_ll_bank).performClick();
        shadowOf(debit).receiveResult(shadowOf(debit).getNextStartedActivity(), 1000, new Intent().putExtra("selected", bank("CMB", "招商银行")));
        type(debit, R.id.addDebit_edt_card, "6225880112345674");
        debit.findViewById(R.id.addDebit_btn_submit).performClick();
        waitFor(debit::isFinishing);
        // Still one deposit card, but its bankKey is now CMB, so the added card replaced the one
        // from createUser.
        assertEquals(1, user.depositsCards.size());
        assertEquals("CMB", user.depositsCards.get(0).getAsJsonObject().get("bankKey").getAsString());
    }

    @Test
    public void idCardPhotosAreSuppliedOnceAllThreeAreIn() {
        // With supplyCard set the server asks for the photos; the submit is expected to clear it.
        user.supplyCard = true;
        login();
        SupplyIdCardPhotoActivity supply = open(SupplyIdCardPhotoActivity.class, new Intent());
        // Each row pairs the slot to tap with the text that shows its upload state.
        int[][] photos = {{R.id.supply_rl_card_positive, R.id.supply_tv_card_positive},
                {R.id.supply_rl_validity_period, R.id.supply_tv_validity_period}, {R.id.supply_rl_hold_card, R.id.supply_tv_hold_card}};
        for (int[] photo : photos) {
            // The submit stays disabled until all three photos are in.
            assertFalse(supply.btnSubmit.isEnabled());
            supply.findViewById(photo[0]).performClick();
            answer(supply, PicturePromptActivity.class, prompt -> prompt.findViewById(R.id.pictureprompt_btn_iKnow).performClick());
            answer(supply, CameraActivity.class, camera -> {
                camera.surfaceCreated(((SurfaceView) camera.findViewById(R.id.camera_surfaceView)).getHolder());
                // Robolectric's camera hands its callback no bytes: the picture goes in as the camera would
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                // A blank 40 by 30 bitmap compressed at quality 90 gives real JPEG bytes for the
                // upload.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                camera.onPictureTaken(jpeg.toByteArray(), null);
            });
            // Each photo must report its upload as done before the next slot is tapped.
            waitFor(() -> "上传成功！".equals(text(supply, photo[1])));
        }
        assertTrue(supply.btnSubmit.isEnabled());
        supply.btnSubmit.performClick();
        next(supply, SupplyInfoSuccessActivity.class);
        assertFalse(user.supplyCard);
    }

    private static BankInfo bank(String key, String value) {
        // Gson fills BankInfo's key and value fields from the JSON, so no constructor is needed.
        return new Gson().fromJson("{\"key\":\"" + key + "\",\"value\":\"" + value + "\"}", BankInfo.class);
    }
}
