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

    private User user;
    private ActivityController<MainActivity> main;

    @Before
    public void createUser() {
        user = server.createUser(MOBILE, PASSWORD);
        GlobalState.locationStatus = 0;
    }

    /** Logs in, opens the My tab and taps the row; returns the started screen, set up. */
    private <T extends Activity> T openFromMyTab(int rowId, Class<T> screen) {
        main = Robolectric.buildActivity(MainActivity.class, loginThroughApp(MOBILE, PASSWORD)).setup();
        // The home tab signs in for the day first.
        waitFor(() -> !UserInfo.getInstance().isSigning());
        main.get().findViewById(R.id.main_tabMine).performClick();
        waitFor(() -> main.get().findViewById(rowId) != null);
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // Screens the home tab opened on its own.
        }
        main.get().findViewById(rowId).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** A loan repaid in 3 monthly bills of 350.5, the 2nd due on 2030-05-10. */
    private void addOrder(String more) {
        user.orders.add(JsonParser.parseString("{\"orderId\":7,\"orderStatus\":\"2\",\"payAmt\":350.5,"
                + "\"repaymentDate\":\"2030-05-10\",\"billPeriod\":2,\"totalPeriod\":3" + more + "}"));
    }

    @Test
    public void readingAndDeletingMessagesLowersTheBadge() {
        addOrder("");
        addOrder("");
        MessageActivity messages = openFromMyTab(R.id.my_rl_message, MessageActivity.class);
        waitFor(() -> messages.messages.size() == 3);
        TextView badge = main.get().findViewById(R.id.tv_myframent_msg);
        main.pause().resume();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3 ", badge.getText().toString());
        int welcome = messages.messages.size() - 1;
        assertTrue(messages.messages.get(welcome).getMsgContent().contains("\\n"));
        TextView content = messages.adapter.getView(welcome, null, messages.messageListviewContent).findViewById(R.id.item_message_tv_content);
        assertEquals(2, content.getText().toString().split("\n").length);

        messages.adapter.getView(0, null, messages.messageListviewContent)
                .findViewById(R.id.swipelist_frontview).performClick();
        assertEquals("借款成功", shadowOf(messages).getNextStartedActivity().getStringExtra("title"));
        messages.adapter.getView(1, null, messages.messageListviewContent)
                .findViewById(R.id.item_message_tv_delete).performClick();
        waitFor(() -> messages.messages.size() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        main.pause().resume();
        assertEquals("1 ", badge.getText().toString());

        // The server kept both changes.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> again.messages.size() == 2);
        assertTrue(again.messages.get(0).getIsRead());
        assertFalse(again.messages.get(1).getIsRead());
    }

    @Test
    public void couponsAreListedByState() {
        addOrder("");
        user.numKKTicket = 1;
        CouponActivity screen = openFromMyTab(R.id.rl_mine_coupon, CouponActivity.class);
        CouponAdapter usable = couponsOf(screen, 0);
        CouponAdapter used = couponsOf(screen, 1);
        waitFor(() -> usable.getCount() == 1 && used.getCount() == 1);
        assertEquals("手续费抵扣券", usable.getCoupon(0).getName());
        // The welcome coupon went on the first loan.
        assertEquals("新人专享券", used.getCoupon(0).getName());
        assertEquals("USED", used.getCoupon(0).getTicketStatus());
        CouponFragment overdue = (CouponFragment) screen.fragments.get(2);
        waitFor(() -> overdue.llNoData.getVisibility() == View.VISIBLE);
    }

    private static CouponAdapter couponsOf(CouponActivity screen, int tab) {
        waitFor(() -> ((CouponFragment) screen.fragments.get(tab)).mListView != null);
        ListAdapter list = ((CouponFragment) screen.fragments.get(tab)).mListView.getAdapter();
        return (CouponAdapter) ((HeaderViewListAdapter) list).getWrappedAdapter();
    }

    @Test
    public void coinsFollowTheBalanceAndItsSignIns() {
        user.numKKCoins = 15;
        addOrder("");
        loginThroughApp(MOBILE, PASSWORD);
        KakaCoinActivity before = Robolectric.buildActivity(KakaCoinActivity.class).setup().get();
        waitFor(() -> before.coinInfo != null);
        assertEquals("1.5", before.tvAmount.getText().toString());
        assertEquals("1.5元", before.tvDeduction.getText().toString());

        // The main screen signs in for the day, which earns a coin.
        KakaCoinActivity coins = openFromMyTab(R.id.rl_mine_kk_coins, KakaCoinActivity.class);
        waitFor(() -> coins.coinInfo != null);
        assertEquals("2.5", coins.tvAmount.getText().toString());
        coins.findViewById(R.id.titlebar_iv_right).performClick();
        List<KakaCoin> records = (List<KakaCoin>) shadowOf(coins).getNextStartedActivity().getSerializableExtra("details");
        assertEquals(2, records.size());
        assertEquals("每日签到", records.get(0).getTitle());
        assertEquals(10, records.get(0).getCoinNum());
    }

    @Test
    public void bankCardsOfTheAccountAreListed() {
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
        user.canSevenDay = 1;
        user.creditCards.add(JsonParser.parseString("{\"bankKey\":\"CMB\",\"bankName\":\"招商银行\",\"bankCardNo\":\"6225880112345678\"}"));
        user.depositsCards.add(JsonParser.parseString("{\"bankKey\":\"ICBC\",\"bankName\":\"工商银行\",\"bankCardNo\":\"6222020200112233\"}"));
        Intent experience = new Intent().putExtra("CurrMode", "experience");
        loginThroughApp(MOBILE, PASSWORD);
        BankCardListActivity cards = Robolectric.buildActivity(BankCardListActivity.class, experience).setup().get();
        cards.findViewById(R.id.bt_check_limit).performClick();
        waitFor(() -> cards.creditLimit != null);
        assertEquals(View.VISIBLE, cards.rlExpericenGetCreditSuccess.getVisibility());
        assertEquals("2", user.awardStatus);
        assertEquals("2", UserInfo.getInstance().getUserKind());

        // Tried once: a second try (after the silent re-login) is refused.
        waitFor(() -> user.token.equals(UserInfo.getInstance().getToken()));
        cards.findViewById(R.id.bt_check_limit).performClick();
        waitFor(() -> "3".equals(UserInfo.getInstance().getUserKind()));
        assertEquals(View.VISIBLE, cards.rlExpericenGetCreditFail.getVisibility());
    }

    @Test
    public void orderListShowsEachLoanWithItsBills() {
        addOrder(",\"overdueInfo\":{\"lateDays\":3,\"lateCharge\":12.5}");
        OrderListActivity list = openFromMyTab(R.id.my_rl_orderList, OrderListActivity.class);
        waitFor(() -> list.adapter.getGroupCount() == 1);
        assertEquals(3, list.adapter.getChildrenCount(0));
        String[] states = {"结清", "逾期", "未还"};
        for (int i = 0; i < 3; i++) {
            assertEquals(states[i], ((OrderDetailEntity.BillsEntity) list.adapter.getChild(0, i)).getPayStatus());
        }
        assertEquals(12.5, ((OrderDetailEntity.BillsEntity) list.adapter.getChild(0, 1)).getLateCharge(), 0);
        assertEquals(1051.5, list.orders.get(0).getLoanAmt(), 0);
    }

    @Test
    public void blankFeedbackIsRefusedAndTextIsSent() {
        FeedbackActivity feedback = openFromMyTab(R.id.my_rl_feedback, FeedbackActivity.class);
        feedback.edtDescribe.setText("   ");
        feedback.btnSubmit.performClick();
        waitFor(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());

        feedback.edtDescribe.setText("还款提醒很及时");
        feedback.btnSubmit.performClick();
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creditScoreIsShownWithItsLevel() {
        user.awardStatus = "2";
        user.creditScore = "680";
        user.appraisalTime = "2024-03-01";
        CreditScoreActivity score = openFromMyTab(R.id.my_rl_creditScore, CreditScoreActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("680", score.tvScore.getText().toString());
        assertEquals("信用优秀", score.tvLevel.getText().toString());
        assertEquals("评估时间：2024-03-01", score.tvTime.getText().toString());
    }

    @Test
    public void updateInfoLeadsToTheDebitCardChange() {
        addOrder("");
        UpdateInfoActivity update = openFromMyTab(R.id.my_rl_updateInfo, UpdateInfoActivity.class);
        update.findViewById(R.id.my_rl_update_bank_card).performClick();
        assertEquals(UpdateDebitCardActivity.class.getName(),
                shadowOf(update).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void faqLoadsTheGivenPageAfresh() {
        Intent intent = new Intent().putExtra("url", "http://www.lender.example/knowledge/knowledge.html");
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) faq.findViewById(R.id.webviewContainer)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://www.lender.example/knowledge/knowledge.html?"));
    }
}
