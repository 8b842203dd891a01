/*
 * Drives the screens reached from the My tab of the main activity against the test backend that
 * BackendTest provides as server. Each test first shapes the user's data and then asserts what the
 * screens show or send. A fresh user with a fixed mobile and password is created before every
 * test, and the unread message count in GlobalState is reset, since that static field outlives a
 * single test. Most tests go through openFromMyTab, which logs in, opens the tab, drains the
 * screens the home tab started on its own, taps one row and builds the screen that row started. It
 * also stores the main controller in main, so badges and counts on the tab can be read afterwards.
 */
package com.altevia.kkcredit.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.altevia.kkcredit.BackendTest;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.adapter.CouponAdapter;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.business.UpdateDebitCardActivity;
import com.altevia.kkcredit.entities.KakaCoin;
import com.altevia.kkcredit.entities.OrderDetailEntity;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.stub.User;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyScreensTest extends BackendTest {

    private static final String MOBILE = "13800138000";
    private static final String PASSWORD = "abc123";

    /**
     * The account created before each test; tests change its fields before the app reads them, so
     * edits must come before the screen under test is opened.
     */
    private User user;
    /**
     * Set only by openFromMyTab; a test that reads the tab's badge or counts must open its screen
     * through that helper, or this is still null.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void createUser() {
        user = server.createUser(MOBILE, PASSWORD);
        GlobalState.unreadMessageCount = 0;
    }

    /** Logs in, opens the My tab and taps the row; returns the started screen, set up. */
    private <T extends Activity> T openFromMyTab(int rowId, Class<T> screen) {
        // loginThroughApp yields the intent main starts with, and setup runs the activity through
        // create, start and resume before the tab is touched.
        main = Robolectric.buildActivity(MainActivity.class, loginThroughApp(MOBILE, PASSWORD)).setup();
        // The home tab signs in for the day first.
        waitFor(() -> !UserInfo.getInstance().isSigning());
        main.get().findViewById(R.id.main_tabMine).performClick();
        // The row may not exist right after the tab click, so its id is polled for rather than
        // looked up once.
        waitFor(() -> main.get().findViewById(rowId) != null);
        // Each call removes one queued intent, so the empty loop runs until the queue is empty and
        // the next intent read is the one the row tap starts.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // Screens the home tab opened on its own.
        }
        main.get().findViewById(rowId).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // A row that opened another screen fails here with both class names; a row that started
        // nothing leaves next null and throws instead.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built from the started intent, so it sees the same extras the app passed.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** A loan of 2,000 in 6 monthly bills of 355.33 under a 5,000 limit, paid out. */
    private void paidOutLoan() {
        // Status "2" is the value the experience-limit test expects after a limit is granted, so
        // here it marks the limit as already granted.
        user.awardStatus = "2";
        // Total and free limit are both 5,000, so the 2,000 order below fits.
        user.awardCredit = new Gson().fromJson("{\"totalLimit\":5000,\"freeLimit\":5000}", User.AwardCredit.class);
        user.creditCards.add(JsonParser.parseString("{\"bankKey\":\"CMB\",\"bankName\":\"招商银行\",\"bankCardNo\":\"6225880112345678\"}"));
        user.depositsCards.add(JsonParser.parseString("{\"bankKey\":\"ICBC\",\"bankName\":\"工商银行\",\"bankCardNo\":\"6222020200112233\"}"));
        server.submitOrder(MOBILE, 2000, 6);
        server.disburse(MOBILE);
    }

    @Test
    public void readingAndDeletingMessagesLowersTheBadge() {
        paidOutLoan();
        MessageActivity messages = openFromMyTab(R.id.my_rl_message, MessageActivity.class);
        // After a paid-out loan the list holds two messages; the test treats the last one as the
        // welcome message and the first as the loan's.
        waitFor(() -> messages.messages.size() == 2);
        TextView badge = main.get().findViewById(R.id.tv_myframent_msg);
        // The badge is checked only after main is paused and resumed, the point at which the tab
        // is expected to refresh it; the same badge view is read each time.
        main.pause().resume();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Two unread messages show with a trailing space, as "2 ".
        assertEquals("2 ", badge.getText().toString());
        int welcome = messages.messages.size() - 1;
        // The stored content holds a backslash followed by n as two characters, not a line break;
        // the next assertion shows the adapter turns that pair into a real newline, giving two
        // lines.
        assertTrue(messages.messages.get(welcome).getMsgContent().contains("\\n"));
        TextView content = messages.adapter.getView(welcome, null, messages.messageListviewContent).findViewById(R.id.item_message_tv_content);
        assertEquals(2, content.getText().toString().split("\n").length);

        // Tapping the front view of row 0 opens its detail with the message title as an extra,
        // and, as the end of the test shows, marks that message read on the server.
        messages.adapter.getView(0, null, messages.messageListviewContent)
                .findViewById(R.id.swipelist_frontview).performClick();
        assertEquals("借款成功", shadowOf(messages).getNextStartedActivity().getStringExtra("title"));
        // Row 1 is deleted through its own button; with one message read and the other gone, no
        // unread message is left, so the badge must hide.
        messages.adapter.getView(1, null, messages.messageListviewContent)
                .findViewById(R.id.item_message_tv_delete).performClick();
        waitFor(() -> messages.messages.size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        main.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());

        // The server kept both changes.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> again.messages.size() == 1);
        assertTrue(again.messages.get(0).getIsRead());
    }

    @Test
    public void theWelcomeCouponIsListedAndCountedOnTheMyTab() {
        CouponActivity screen = openFromMyTab(R.id.rl_mine_coupon, CouponActivity.class);
        // The count on the tab is read right after the row tap, so it must already have loaded
        // before the tap.
        assertEquals("1", ((TextView) main.get().findViewById(R.id.tv_mine_kk_coupon)).getText().toString());
        // Tab 0 lists usable coupons and tab 1 used ones; the new user has only the welcome
        // coupon, so the used tab must show its no-data view.
        CouponAdapter usable = couponsOf(screen, 0);
        waitFor(() -> usable.getCount() == 1);
        assertEquals("新人专享券", usable.getCoupon(0).getName());
        CouponFragment used = (CouponFragment) screen.fragments.get(1);
        // llNoData is null until the fragment's view exists, hence the null check inside the wait.
        waitFor(() -> used.llNoData != null && used.llNoData.getVisibility() == View.VISIBLE);
    }

    /**
     * Waits for the fragment's list view, then unwraps the adapter; the cast to
     * HeaderViewListAdapter holds only while the list carries header or footer views, because that
     * is when ListView wraps its adapter.
     */
    private static CouponAdapter couponsOf(CouponActivity screen, int tab) {
        waitFor(() -> ((CouponFragment) screen.fragments.get(tab)).mListView != null);
        ListAdapter list = ((CouponFragment) screen.fragments.get(tab)).mListView.getAdapter();
        return (CouponAdapter) ((HeaderViewListAdapter) list).getWrappedAdapter();
    }

    @Test
    public void coinsFollowTheBalanceAndItsSignIns() {
        // 15 stored coins are shown as "1.5", so ten coins make one unit; the deduction text is
        // the same amount with a currency suffix.
        user.numKKCoins = 15;
        paidOutLoan();
        // Logs in without opening main, so no daily sign-in has run yet and the balance is still
        // the stored 15.
        loginThroughApp(MOBILE, PASSWORD);
        KakaCoinActivity before = Robolectric.buildActivity(KakaCoinActivity.class).setup().get();
        waitFor(() -> before.coinInfo != null);
        assertEquals("1.5", before.tvAmount.getText().toString());
        assertEquals("1.5元", before.tvDeduction.getText().toString());

        // The main screen signs in for the day, which earns a coin.
        KakaCoinActivity coins = openFromMyTab(R.id.rl_mine_kk_coins, KakaCoinActivity.class);
        waitFor(() -> coins.coinInfo != null);
        // After main's sign-in the balance reads "2.5", that is 25 coins: the 15 stored plus the
        // 10 of the sign-in record checked below.
        assertEquals("2.5", coins.tvAmount.getText().toString());
        // The title bar's right icon opens the records screen, which receives the list as a
        // serializable extra; the sign-in record comes first, ahead of the older one.
        coins.findViewById(R.id.titlebar_iv_right).performClick();
        List<KakaCoin> records = (List<KakaCoin>) shadowOf(coins).getNextStartedActivity().getSerializableExtra("details");
        assertEquals(2, records.size());
        assertEquals("每日签到", records.get(0).getTitle());
        assertEquals(10, records.get(0).getCoinNum());
    }

    @Test
    public void bankCardsOfTheAccountAreListed() {
        // Only a credit card is set up and awardStatus is left untouched, so one credit card is
        // listed and adding a debit card is refused with a toast.
        user.creditCards.add(JsonParser.parseString("{\"bankKey\":\"CMB\",\"bankName\":\"招商银行\",\"bankCardNo\":\"6225880112345678\"}"));
        BankCardListActivity cards = openFromMyTab(R.id.my_rl_bankCardList, BankCardListActivity.class);
        assertEquals(1, cards.creditCardAdapter.getCount());
        assertEquals(View.VISIBLE, cards.lvCreditCard.getVisibility());
        // No debit card yet, and none may be added before a limit is granted.
        cards.findViewById(R.id.rl_debitcard_add_symbol).performClick();
        assertEquals("请先完成召唤额度", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void experienceLimitIsGrantedOnceOnACreditCard() {
        // canSevenDay is set to 1 before the screen opens; with it the first check grants the
        // limit.
        user.canSevenDay = 1;
        user.creditCards.add(JsonParser.parseString("{\"bankKey\":\"CMB\",\"bankName\":\"招商银行\",\"bankCardNo\":\"6225880112345678\"}"));
        user.depositsCards.add(JsonParser.parseString("{\"bankKey\":\"ICBC\",\"bankName\":\"工商银行\",\"bankCardNo\":\"6222020200112233\"}"));
        // The CurrMode extra "experience" puts the card list into the experience-limit flow that
        // bt_check_limit starts.
        Intent experience = new Intent().putExtra("CurrMode", "experience");
        loginThroughApp(MOBILE, PASSWORD);
        BankCardListActivity cards = Robolectric.buildActivity(BankCardListActivity.class, experience).setup().get();
        cards.findViewById(R.id.bt_check_limit).performClick();
        waitFor(() -> cards.creditLimit != null);
        assertEquals(View.VISIBLE, cards.rlExpericenGetCreditSuccess.getVisibility());
        // On success both the server's awardStatus and the app's user kind become "2".
        assertEquals("2", user.awardStatus);
        assertEquals("2", UserInfo.getInstance().getUserKind());

        // Tried once: a second try (after the silent re-login) is refused.
        waitFor(() -> user.token.equals(UserInfo.getInstance().getToken()));
        // Scored without a bureau record, as the loan input needs a score.
        assertTrue(Integer.parseInt(UserInfo.getInstance().getCreditScore()) >= 520);
        // The second check is made only once the app holds the server's new token; it then turns
        // the user kind to "3" and shows the failure view.
        cards.findViewById(R.id.bt_check_limit).performClick();
        waitFor(() -> "3".equals(UserInfo.getInstance().getUserKind()));
        assertEquals(View.VISIBLE, cards.rlExpericenGetCreditFail.getVisibility());
    }

    @Test
    public void orderListShowsEachLoanWithItsBills() {
        paidOutLoan();
        // Moving the due date three days on makes the first of the six bills overdue while the
        // second is still unpaid.
        server.passDueDate(MOBILE, 3);
        OrderListActivity list = openFromMyTab(R.id.my_rl_orderList, OrderListActivity.class);
        waitFor(() -> list.adapter.getGroupCount() == 1);
        assertEquals(6, list.adapter.getChildrenCount(0));
        // The late charge asserted below traces as 355.33 × 0.0005 × 3 = 0.533, and with a delta
        // of 0 it must come back rounded to exactly 0.53.
        assertEquals("逾期", ((OrderDetailEntity.BillsEntity) list.adapter.getChild(0, 0)).getPayStatus());
        assertEquals("未还", ((OrderDetailEntity.BillsEntity) list.adapter.getChild(0, 1)).getPayStatus());
        // 3 days of 0.05% of the 355.33 bill.
        assertEquals(0.53, ((OrderDetailEntity.BillsEntity) list.adapter.getChild(0, 0)).getLateCharge(), 0);
        // The loan amount is the 2,000 submitted, not the sum of the bills (6 × 355.33 =
        // 2,131.98).
        assertEquals(2000, list.orders.get(0).getLoanAmt(), 0);
    }

    @Test
    public void blankFeedbackIsRefusedAndTextIsSent() {
        FeedbackActivity feedback = openFromMyTab(R.id.my_rl_feedback, FeedbackActivity.class);
        // Three spaces are refused like an empty field, and the screen stays open.
        feedback.edtDescribe.setText("   ");
        feedback.btnSubmit.performClick();
        waitFor(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());

        feedback.edtDescribe.setText("还款提醒很及时");
        feedback.btnSubmit.performClick();
        // Success shows as the screen finishing, and the toast then confirms the send.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creditScoreIsShownWithItsLevel() {
        // A score of "680" is expected to map to the top level text, and the appraisal time is
        // shown after a fixed label.
        user.awardStatus = "2";
        user.creditScore = "680";
        user.appraisalTime = "2024-03-01";
        CreditScoreActivity score = openFromMyTab(R.id.my_rl_creditScore, CreditScoreActivity.class);
        // Moving the paused main looper on five seconds lets the delayed tasks the screen posts
        // run before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("680", score.tvScore.getText().toString());
        assertEquals("信用优秀", score.tvLevel.getText().toString());
        assertEquals("评估时间：2024-03-01", score.tvTime.getText().toString());
    }

    @Test
    public void updateInfoLeadsToTheDebitCardChange() {
        paidOutLoan();
        UpdateInfoActivity update = openFromMyTab(R.id.my_rl_updateInfo, UpdateInfoActivity.class);
        // The bank-card row of the update screen starts the debit-card change screen.
        update.findViewById(R.id.my_rl_update_bank_card).performClick();
        assertEquals(UpdateDebitCardActivity.class.getName(),
                shadowOf(update).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void faqLoadsTheGivenPageAfresh() {
        Intent intent = new Intent().putExtra("url", "http://www.lender.example/knowledge/knowledge.html");
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
        // The WebView is added to the container at runtime; the URL it loaded is the given one
        // followed by a query string, so only the prefix up to "?" is checked.
        WebView page = (WebView) ((ViewGroup) faq.findViewById(R.id.webviewContainer)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://www.lender.example/knowledge/knowledge.html?"));
    }
}
