/*
 * Covers MainActivity's home, service, credit and "mine" tabs against BackendTest's server by
 * editing the server's User record directly before the app reads it. Most tests shape that record,
 * with grant for a limit or submitLoan for an order on cards. They then open the screen through
 * openMain or openTab and assert on view texts, toasts, popups and started intents. main holds the
 * activity controller once a screen is open, so tab, text and nextScreen need openMain or openTab
 * to have run first. Calling pause and then resume on main makes the screens reload their data.
 */
package com.altevia.kkcredit.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altevia.kkcredit.BackendTest;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.business.CreditRepaymentInfoInputActivity;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.entities.CouponEntity;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.my.CreditScoreActivity;
import com.altevia.kkcredit.myservice.KKcreditGiftsActivity;
import com.altevia.kkcredit.myservice.ServiceCalculateExpensesActivity;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.stub.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends BackendTest {

    private static final String MOBILE = "13800138000";
    private static final String PASSWORD = "abc123";
    private static final String CARD = "{\"bankKey\":\"CMB\",\"bankName\":\"招商银行\",\"bankCardNo\":\"6225880112345678\"}";

    /**
     * This is the server-side record of the test user; tests change its fields and JSON lists, and
     * the server answers from them.
     */
    private User user;
    private ActivityController<MainActivity> main;

    @Before
    public void createUser() {
        user = server.createUser(MOBILE, PASSWORD);
    }

    /** A granted limit, valid until validDate. */
    private void grant(double limit, String validDate) {
        user.awardStatus = "2";
        // The double is concatenated straight into the JSON, so 8000 appears there as 8000.0.
        // totalLimit and freeLimit both get the same value.
        user.awardCredit = new Gson().fromJson("{\"totalLimit\":" + limit + ",\"freeLimit\":" + limit
                + ",\"validDate\":\"" + validDate + "\"}", User.AwardCredit.class);
    }

    /** A loan of 2,000 (period -1: 7 days, else months) submitted on the user's cards under a 5,000 limit. */
    private JsonObject submitLoan(int period) {
        grant(5000, "2030-01-01");
        // One credit card and one deposit card, told apart only by the last four digits of the
        // card number.
        user.creditCards.add(JsonParser.parseString(CARD));
        user.depositsCards.add(JsonParser.parseString(CARD.replace("5678", "9999")));
        server.submitOrder(MOBILE, 2000, period);
        // The order the server just created is the first in the user's list. It is returned as the
        // live JSON object so tests can change it afterwards.
        return user.orders.get(0).getAsJsonObject();
    }

    private MainActivity openMain() {
        main = Robolectric.buildActivity(MainActivity.class, loginThroughApp(MOBILE, PASSWORD)).setup();
        // canSign reaching 0 marks the automatic daily sign-in as done; waiting for it keeps later
        // assertions from racing that request.
        waitFor(() -> UserInfo.getInstance().getCanSign() == 0);
        return main.get();
    }

    /** Opens the tab and returns its fragment once its views are there. */
    private Fragment openTab(int tabId) {
        // Opens the main screen on first use, so a test can start directly from a tab.
        MainActivity activity = main == null ? openMain() : main.get();
        activity.findViewById(tabId).performClick();
        waitFor(() -> tab() != null && tab().getView() != null);
        // Pops every activity started before or while the tab opened, so nextScreen afterwards
        // sees only intents caused by the test's own clicks.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Screens opened before this tab.
        }
        return tab();
    }

    private Fragment tab() {
        return main.get().getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    private String text(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    /**
     * Robolectric records popups on the application shadow, and this returns the most recent one.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void assertToast(String expected) {
        // Waits first because toasts usually come from asynchronous server replies, then asserts
        // so that a mismatch is reported.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private Intent nextScreen(Class<?> expected) {
        // Pops the next intent, so each call uses up one started activity.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homeShowsTheLimitAndSignsInOncePerDay() {
        grant(8000, "2030-01-01");
        openMain();
        assertEquals("8000", text(R.id.home_tv_availableAmount));
        assertEquals("额度有效期至  2030-01-01", text(R.id.home_tv_credit_time_limit));
        // The first sign-in of the day credited 10 coins to the server record.
        assertEquals(10, user.numKKCoins);
        assertEquals("签到成功", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_sign_str)).getText().toString());

        loginThroughApp(MOBILE, PASSWORD);
        // A second login on the same day reports canSign 0. Setting it back to 1 locally makes the
        // client try again on resume, which the server refuses with a toast and no extra coins.
        assertEquals(0, UserInfo.getInstance().getCanSign());
        UserInfo.getInstance().setCanSign(1);
        main.pause().resume();
        assertToast("今天已经签到过了，明天再来吧");
        assertEquals(10, user.numKKCoins);
    }

    @Test
    public void bannersComeFromTheServerAndOpenTheirPage() {
        HomeFragment home = (HomeFragment) openTab(R.id.main_tabHome);
        // Banner URLs arrive after the first render, so waiting for a non-empty one makes the
        // click open a real page URL.
        waitFor(() -> !home.advertisements.get(0).getNewsUrl().isEmpty());
        home.mJazzy.findViewFromObject(home.mJazzy.getCurrentItem()).performClick();
        assertTrue(nextScreen(KKcreditGiftsActivity.class).getStringExtra("url").startsWith("http://www.lender.example/"));
    }

    @Test
    public void summoningWithAllVerificationsGrantsTheLimit() {
        // With all three statuses at "3" and a score of 700, the summon click grants the limit
        // shown as 7000 and sets awardStatus to "2" on both the server and the client.
        user.identityStatus = "3";
        user.mobileAuthStatus = "3";
        user.creditVerifyStatus = "3";
        user.creditScore = "700";
        openMain().findViewById(R.id.home_tv_call_credit).performClick();
        waitFor(() -> "7000".equals(text(R.id.home_tv_availableAmount)));
        assertEquals("7000", text(R.id.home_tv_availableAmount));
        assertEquals("2", user.awardStatus);
        assertEquals("2", UserInfo.getInstance().getAwardStatus());
    }

    @Test
    public void summoningBeforeThePhoneCheckOpensIt() {
        // Only the identity status is set, so summoning opens ApplyCreditLimitActivity with TYPE
        // 3002 instead of granting, and the server record moves to awardStatus "1".
        user.identityStatus = "3";
        openMain().findViewById(R.id.home_tv_call_credit).performClick();
        assertEquals(3002, nextScreen(ApplyCreditLimitActivity.class).getIntExtra("TYPE", 0));
        assertEquals("1", user.awardStatus);
    }

    @Test
    public void feeCalculatorGetsTheBestCoupon() {
        openMain().findViewById(R.id.home_iv_calculateExpenses).performClick();
        // peek leaves the intent in place, so nextScreen can still pop and check it.
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        CouponEntity coupon = (CouponEntity) nextScreen(ServiceCalculateExpensesActivity.class).getSerializableExtra("couponEntity");
        assertEquals(20, coupon.getAmount());
    }

    @Test
    public void serviceTabOpensItsEntries() {
        ServiceFragment service = (ServiceFragment) openTab(R.id.main_tabService);
        // Position 0 of the service grid opens the credit score screen.
        service.gv.performItemClick(null, 0, 0);
        nextScreen(CreditScoreActivity.class);
    }

    @Test
    public void withoutCardsTheCreditTabAsksForThemOnceSummoned() {
        assertTrue(openTab(R.id.main_tabCredit) instanceof AddCreditFragment);
        main.get().findViewById(R.id.rl_creditCard_add_symbol).performClick();
        // Without a summoned limit, the add-card tap only shows a toast and starts nothing.
        assertEquals("请先完成召唤额度", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void aLimitSummonedInTheSessionOpensTheLoanInputFromACard() {
        user.identityStatus = "3";
        user.mobileAuthStatus = "3";
        user.creditCards.add(JsonParser.parseString(CARD));
        user.depositsCards.add(JsonParser.parseString(CARD.replace("5678", "9999")));
        openMain();
        // The credit statuses are set only after the main screen has loaded, so the first home
        // state has no limit and the grant has to come from the getCredit intent.
        user.creditVerifyStatus = "3";
        user.creditScore = "700";
        // The bureau's result screen hands back to MainActivity with getCredit.
        main.newIntent(new Intent().putExtra("getCredit", true));
        waitFor(() -> "7000".equals(text(R.id.home_tv_availableAmount)));
        assertEquals("7000", text(R.id.home_tv_availableAmount));
        assertEquals("2", user.awardStatus);
        assertEquals("2", UserInfo.getInstance().getAwardStatus());

        CreditListFragment list = (CreditListFragment) openTab(R.id.main_tabCredit);
        // Tapping the first card under a valid limit opens the loan input with that card. Building
        // that activity from the intent checks that it can start with it.
        list.lvCreditcard.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent input = nextScreen(CreditRepaymentInfoInputActivity.class);
        assertEquals("6225880112345678", ((BankCardEntity) input.getSerializableExtra("creditBankCard")).getBankCardNo());
        Robolectric.buildActivity(CreditRepaymentInfoInputActivity.class, input).setup();
    }

    @Test
    public void anExpiredLimitIsRefusedAtTheCheck() {
        // A validDate in the past makes the limit expired even though awardStatus is "2", so the
        // card tap is refused with a toast.
        grant(5000, "2020-01-01");
        user.creditCards.add(JsonParser.parseString(CARD));
        user.depositsCards.add(JsonParser.parseString(CARD));
        CreditListFragment list = (CreditListFragment) openTab(R.id.main_tabCredit);
        list.lvCreditcard.performItemClick(null, 0, 0);
        assertToast("额度已过期，请重新召唤额度");
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void repaymentPlanAndAutoRepayMoveTheOrder() {
        JsonObject order = submitLoan(6);
        server.disburse(MOBILE);
        // showAnim is set to 0 on the live server order; the wait below shows that the client sets
        // it back to 1 through the server.
        order.addProperty("showAnim", 0);
        openTab(R.id.main_tabCredit);
        waitFor(() -> "1/6".equals(text(R.id.overdue_current_period_name)));
        assertTrue(tab() instanceof RepaymentFragment);
        // 355.33 is the amount due for the first of six periods on the 2,000 loan.
        assertEquals("355.33", text(R.id.repayment_txt_money));
        waitFor(() -> order.get("showAnim").getAsInt() == 1);
        assertEquals(1, order.get("showAnim").getAsInt());

        PopupWindow before = latestPopup();
        main.get().findViewById(R.id.repayment_btn_autorepayment).performClick();
        // This compares references, so any new popup counts, even one with the same content.
        waitFor(() -> latestPopup() != before);
        PopupWindow popup = latestPopup();
        assertEquals("355.33", ((TextView) popup.getContentView().findViewById(R.id.tvamount_popautopay)).getText().toString());
        popup.getContentView().findViewById(R.id.btnconfirm_autopay).performClick();
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        assertTrue(nextScreen(KKcreditGiftsActivity.class).getBooleanExtra("isAutoRepay", false));
        // Confirming auto-repay sets the server order's payStatus to "-1" and opens the gifts page
        // with isAutoRepay set.
        assertEquals("-1", order.get("payStatus").getAsString());

        main.pause().resume();
        // After resume the plan moves to period 2 of 6, the date shown is the order's
        // repaymentDate, and the client's copy of the order reads payStatus "1".
        waitFor(() -> "2/6".equals(text(R.id.overdue_current_period_name)));
        assertEquals(order.get("repaymentDate").getAsString(), text(R.id.repayment_txt_date));
        assertEquals("1", UserInfo.getInstance().getOrders().get(0).getPayStatus());
    }

    @Test
    public void aBlockedOrderShowsWhy() {
        JsonObject order = submitLoan(6);
        server.disburse(MOBILE);
        // With payStatus "2" and a message on the order, the auto-repay tap shows that message as
        // a toast.
        order.addProperty("payStatus", "2");
        order.addProperty("payStatusMessage", "该笔还款已冻结");
        openTab(R.id.main_tabCredit);
        waitFor(() -> "1/6".equals(text(R.id.overdue_current_period_name)));
        main.get().findViewById(R.id.repayment_btn_autorepayment).performClick();
        assertEquals("该笔还款已冻结", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoanPastItsDueDateShowsTheComputedLateDaysAndCharges() {
        // The 7-day loan owes 2,005.13 and its handling fee; 5 days late: 0.05% a day and 5% breach.
        submitLoan(-1);
        server.disburse(MOBILE);
        // Moves the due date 5 days into the past, so the credit tab becomes OverdueFragment.
        server.passDueDate(MOBILE, 5);
        assertTrue(openTab(R.id.main_tabCredit) instanceof OverdueFragment);
        waitFor(() -> "05".equals(text(R.id.overdue_txt_time)));
        // Worked example: 2,005.13 × 0.05% × 5 days = 5.0128, shown as 5.01; the breach charge is
        // 2,005.13 × 5% = 100.2565, shown as 100.26.
        assertEquals("5.01", text(R.id.overdue_txt_penalty));
        assertEquals("100.26", text(R.id.overdue_txt_break));
        assertEquals("手续费扣除失败，请立即还款", text(R.id.tvtips_overdue_fragment));
    }

    @Test
    public void aSubmittedLoanShowsItsStepsUntilItIsPaidOut() {
        submitLoan(6);
        LoanFragment loan = (LoanFragment) openTab(R.id.main_tabCredit);
        // Before the payout, the loan tab shows a single step view.
        waitFor(() -> loan.llStepviewContainer.getChildCount() == 1);

        server.disburse(MOBILE);
        // Pausing and then resuming makes the tab reload, and once the order is paid out it
        // switches to the repayment plan.
        main.pause().resume();
        waitFor(() -> tab() instanceof RepaymentFragment);
        assertTrue(tab() instanceof RepaymentFragment);
    }

    @Test
    public void myTabShowsTheAccount() {
        grant(8000, "2030-01-01");
        user.userName = "张三";
        user.numKKCoins = 25;
        openTab(R.id.main_tabMine);
        assertEquals("张三", text(R.id.my_tv_name));
        // This tab shows the 8000 limit with a thousands separator, unlike the plain 8000 on the
        // home tab.
        assertEquals("8,000", text(R.id.my_tv_amount));
        assertEquals("25", text(R.id.tv_mine_kk_coin));
        main.get().findViewById(R.id.my_rl_updateInfo).performClick();
        // With nothing to update, the update-info row only shows a toast and opens no screen.
        assertEquals("您暂不需要修改资料", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }
}
