/*
 * Tests the service tab's entries against the test server: credit-report query, housing-fund
 * query, the fee calculator, bank contacts, web pages with custom URL schemes, sharing and the
 * wallet repayment page. Besides its tests it holds the helpers that CreditCardsTest imports
 * statically: serviceTab logs in and opens the tab, serviceItem taps a grid position, next waits
 * for a started intent, open checks and builds the target screen, and text, type and assertToast
 * read, fill and wait. Each test gets a fresh user whose name, ID number and identity status are
 * set before the app first reads them. Grid items are picked by position, so a change in the
 * grid's order breaks these tests.
 */
package com.altevia.kkcredit.myservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.altevia.kkcredit.BackendTest;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.applycreditlimit.CitySelectedActivity;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.view.VCProgressDialog;
import com.altevia.stub.ApplyEndpoints;
import com.altevia.stub.ServiceEndpoints;
import com.altevia.stub.User;
import com.google.gson.JsonParser;
import com.umeng.socialize.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;

/** J53–J59, J66–J70: the service tab's entries (credit report, housing fund, calculator, bank contacts, web pages, share). */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends BackendTest {

    /**
     * Package-private so CreditCardsTest logs in with the same account.
     */
    static final String MOBILE = "13800138000";
    static final String PASSWORD = "abc123";
    /**
     * Its digits supply FACTS below: the first six, the year, month and day after them, and the
     * last four.
     */
    static final String ID_CARD = "110105199003151239";
    /** The true options of the bureau's questions about ID_CARD. */
    private static final Set<String> FACTS = Set.of("1990年", "3月", "15日", "110105", "1239");

    private User user;

    @Before
    public void createUser() {
        user = server.createUser(MOBILE, PASSWORD);
        user.userName = "王伟";
        user.idCardNo = ID_CARD;
        user.identityStatus = "3";
    }

    /** Logs in and opens the service tab. */
    static MainActivity serviceTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, loginThroughApp(MOBILE, PASSWORD)).setup().get();
        // canSign 0 is awaited so the day's sign-in has finished and its screens are queued before
        // they are drained.
        waitFor(() -> UserInfo.getInstance().getCanSign() == 0);
        main.findViewById(R.id.main_tabService).performClick();
        waitFor(() -> main.findViewById(R.id.gv) != null);
        // Drains the started intents so next returns only what the test's own tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Screens opened before the tab.
        }
        return main;
    }

    /** Taps the service grid's item; returns the screen it opened. */
    static Intent serviceItem(int position) {
        MainActivity main = serviceTab();
        ((GridView) main.findViewById(R.id.gv)).performItemClick(null, position, position);
        return next(main);
    }

    /** The screen the activity opens next (waits for it). */
    static Intent next(Activity activity) {
        // A one-slot array lets the lambda keep the intent it found, since captured locals must be
        // effectively final; each poll removes one queued intent, so the first non-null one is
        // kept.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Asserts the target class first, so a wrong tap fails with both class names rather than
        // later on a cast.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view also finds views outside the content layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void assertToast(String expected) {
        // Polls because toasts follow server answers handled later; the assertEquals then states
        // the expected and the actual text.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creditReportQueryEndsInTheReport() {
        // The bureau account's user name, password, ID and mobile must match what is typed and the
        // number the query code goes to.
        ApplyEndpoints.addBureauAccount(server, "wangwei", "bureau1", ID_CARD, MOBILE);
        CreditInqueryActivity query = open(CreditInqueryActivity.class, serviceItem(5));
        // Waits until the server has issued a captcha and its view is enabled, so the captcha
        // typed is the one the screen shows.
        waitFor(() -> ApplyEndpoints.lastCaptcha(server) != null && query.findViewById(R.id.sdv_credit_login_security_code).isEnabled());
        type(query, R.id.edt_credit_login_username, "wangwei");
        type(query, R.id.edt_credit_login_pwd, "bureau1");
        type(query, R.id.edt_credit_login_security_code, ApplyEndpoints.lastCaptcha(server));
        query.findViewById(R.id.btn_credit_login_authorize).performClick();
        // Each later step's views exist only once the server has answered, hence the waits for the
        // next step's ids.
        waitFor(() -> query.findViewById(R.id.identityAuthChoice_ll_question) != null);
        query.findViewById(R.id.identityAuthChoice_ll_question).performClick();
        waitFor(() -> query.findViewById(R.id.btn_credit_ask_authorize_submit) != null);
        answerQuestions(query);
        waitFor(() -> query.findViewById(R.id.btn_credit_wait_submit) != null);

        // A wrong query code gives an error toast and leaves the wait step open for a retry with
        // the code sent to MOBILE.
        enterQueryCode(query, "wrong0");
        assertToast("查询码错误");
        enterQueryCode(query, ApplyEndpoints.lastCode(server, MOBILE));
        CreditReportActivity report = open(CreditReportActivity.class, next(query));
        assertEquals("王伟", text(report, R.id.tv_credit_report_name));
        assertEquals(ID_CARD, text(report, R.id.tv_credit_report_identification));
        assertEquals(View.VISIBLE, report.findViewById(R.id.iv_credit_rating_good).getVisibility());

        report.findViewById(R.id.tv_scan_primary_report).performClick();
        // The primary report text passed on to the next screen holds the name line.
        assertTrue(next(report).getStringExtra("primaryCreditReport").contains("姓名：王伟"));
    }

    @Test
    public void housingFundAccountIsQueried() {
        AccuFundSearchActivity search = open(AccuFundSearchActivity.class, serviceItem(3));
        search.findViewById(R.id.rl_choose_city).performClick();
        // The tap on the city row starts the city screen; row 0 is picked there, after which the
        // form shows its submit button.
        answer(search, CitySelectedActivity.class, cities -> {
            ListView list = cities.findViewById(R.id.citySelected_listView);
            waitFor(() -> list.getCount() > 0);
            list.performItemClick(null, 0, 0);
        });
        waitFor(() -> search.findViewById(R.id.bt_submit).getVisibility() == View.VISIBLE && search.imgVertificationCode.isEnabled());
        type(search, R.id.et_increate_limit_input_first, ID_CARD);
        type(search, R.id.et_increase_limit_input_second, "fund88");
        // The captcha shown before the wrong try is kept; after the failure the test waits for a
        // new one and for the image to be enabled again, so the retry uses the fresh captcha.
        String shown = ServiceEndpoints.lastCaptcha(server);
        type(search, R.id.et_input_vertification_code, "wrong");
        search.findViewById(R.id.bt_submit).performClick();
        assertToast("登录失败：验证码错误");

        waitFor(() -> !shown.equals(ServiceEndpoints.lastCaptcha(server)) && search.imgVertificationCode.isEnabled());
        type(search, R.id.et_input_vertification_code, ServiceEndpoints.lastCaptcha(server));
        search.findViewById(R.id.bt_submit).performClick();
        AccuFundSearchResultActivity result = open(AccuFundSearchResultActivity.class, next(search));
        assertToast("数据更新成功");
        assertTrue(text(result, R.id.tv_accfund_company).startsWith("示例"));
        assertTrue(Integer.parseInt(text(result, R.id.tv_accfund_runningMoths)) >= 12);
    }

    @Test
    public void calculatorKeepsTheAmountWithinTheRules() {
        // awardStatus "2" lets the calculator open; without it, as the next test shows, it is
        // refused with a toast.
        user.awardStatus = "2";
        ServiceCalculateExpensesActivity calculator = open(ServiceCalculateExpensesActivity.class, serviceItem(8));
        // 60000 is over the cap, so the field is reset to 50,000 with a thousands separator; the
        // fee is 3%: 50,000 × 0.03 = 1,500.00 and 3,000 × 0.03 = 90.00, and the 7-day row is
        // hidden at 50,000 but shown at 3,000.
        type(calculator, R.id.calculateExpenses_edt_amount, "60000");
        assertEquals("50,000", text(calculator, R.id.calculateExpenses_edt_amount));
        assertEquals(View.GONE, calculator.findViewById(R.id.home_calculate_rl_7d).getVisibility());
        assertEquals("1500.00", text(calculator, R.id.tv_no_discount_poundage));
        type(calculator, R.id.calculateExpenses_edt_amount, "3000");
        assertEquals(View.VISIBLE, calculator.findViewById(R.id.home_calculate_rl_7d).getVisibility());
        assertEquals("90.00", text(calculator, R.id.tv_no_discount_poundage));
    }

    @Test
    public void calculatorNeedsASummonedLimit() {
        MainActivity main = serviceTab();
        ((GridView) main.findViewById(R.id.gv)).performItemClick(null, 8, 8);
        assertToast("请先完成召唤额度");
    }

    @Test
    public void bankContactsCallOrTextTheUsersBank() {
        // The one credit card sets the user's own bank: one row under mine and three under the
        // other banks.
        user.creditCards.add(JsonParser.parseString("{\"bankKey\":\"CMB\",\"bankName\":\"招商银行\",\"bankCardNo\":\"6225880112345674\"}"));
        BankServiceActivity banks = open(BankServiceActivity.class, serviceItem(2));
        ListView mine = banks.findViewById(R.id.lv_for_sv_my_bank);
        waitFor(() -> mine.getAdapter() != null);
        assertEquals(1, mine.getCount());
        assertEquals(3, ((ListView) banks.findViewById(R.id.lv_for_sv_other_bank)).getCount());
        mine.performItemClick(null, 0, 0);
        ContactBankActivity contact = open(ContactBankActivity.class, next(banks));
        ListView services = contact.findViewById(R.id.lv);

        // Row 1 of the contact list texts and row 0 calls; the SMS intent carries number and body
        // at once, while the call first shows the number, found by its text after the looper
        // idles.
        services.getAdapter().getView(1, null, services).findViewById(R.id.iv_item_contact_type_sms).performClick();
        Intent sms = next(contact);
        assertEquals("smsto:95555", sms.getDataString());
        assertEquals("CXZD", sms.getStringExtra("sms_body"));
        services.getAdapter().getView(0, null, services).findViewById(R.id.iv_item_contact_type_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        withText(contact.getWindow().getDecorView(), "95555").performClick();
        assertEquals("tel:95555", next(contact).getDataString());
    }

    @Test
    public void giftsPageTalksToTheApp() {
        // Grid item 4 opens the web page with query parameters appended.
        KKcreditGiftsActivity gifts = open(KKcreditGiftsActivity.class, serviceItem(4));
        assertTrue(shadowOf(gifts.webView).getLastLoadedUrl().startsWith("https://www.lender.example/#/appActiviesPage?"));
        WebViewClient page = shadowOf(gifts.webView).getWebViewClient();
        // shouldOverrideUrlLoading is called directly with the app's own scheme: need_userid
        // answers by loading a javascript call with the user id, and gotoHomeView starts a screen
        // with goToHome and finishes.
        page.shouldOverrideUrlLoading(gifts.webView, "kkgeter://need_userid");
        assertEquals("javascript:appBack(" + user.userId + ")", shadowOf(gifts.webView).getLastLoadedUrl());
        page.shouldOverrideUrlLoading(gifts.webView, "kkgeter://gotoHomeView");
        assertTrue(next(gifts).getBooleanExtra("goToHome", false));
        assertTrue(gifts.isFinishing());
    }

    @Test
    public void pageShareGoesThroughTheShareBoard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KKcreditGiftsActivity.class)
                .putExtra("url", "http://www.lender.example/#/appActiviesPage");
        KKcreditGiftsActivity gifts = Robolectric.buildActivity(KKcreditGiftsActivity.class, intent).setup().get();
        // The share payload is base64 of a query string whose three values are each base64 of
        // UTF-8 text, so non-ASCII text is encoded twice on its way in.
        String params = "title=" + base64("邀请好友") + "&content=" + base64("一起来借款") + "&urlString="
                + base64("http://www.lender.example/share.html?from=王伟");
        shadowOf(gifts.webView).getWebViewClient().shouldOverrideUrlLoading(gifts.webView, "kkshare://" + base64(params));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        // Tapping one share icon closes the board once the idle has run the posted work.
        board.findViewById(R.id.share_iv_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(board.isShowing());
        // The SDK closes its progress dialog once it has handed the share on.
        assertFalse(Config.dialog.isShowing());
    }

    @Test
    public void walletRepaymentPageOpensAndClosesItsOrder() {
        MainActivity main = serviceTab();
        main.findViewById(R.id.rl_creditCard_payment).performClick();
        Intent page = next(main);
        String transNo = page.getStringExtra("trans_no");
        // The transaction number is 20 characters and ends the page URL, so the page and the app
        // refer to the same order.
        assertEquals(20, transNo.length());
        assertTrue(page.getStringExtra("url").endsWith("trans_no=" + transNo));
        FuyouWebActivity wallet = open(FuyouWebActivity.class, page);
        // The container's first child is the WebView added at runtime, which loaded exactly the
        // intent's URL.
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) wallet.webViewContainer.getChildAt(0)).getLastLoadedUrl());
        wallet.findViewById(R.id.tv_close).performClick();
        assertTrue(wallet.isFinishing());
        // The close request's answer takes the loading dialog away.
        waitFor(() -> !VCProgressDialog.isShow());
    }

    /** J55: ticks in every question the true option, then submits. */
    private static void answerQuestions(Activity host) {
        // One child view per question, each holding four radio options and their group.
        LinearLayout questions = host.findViewById(R.id.ll_credit_quastion_answer_add_item);
        int[] options = {R.id.rb_credit_ask_add_item_1, R.id.rb_credit_ask_add_item_2,
                R.id.rb_credit_ask_add_item_3, R.id.rb_credit_ask_add_item_4};
        for (int q = 0; q < questions.getChildCount(); q++) {
            View question = questions.getChildAt(q);
            // Every option whose text is in FACTS is checked; if two matched, the later one would
            // win, and a question with no match stays unanswered.
            for (int id : options) {
                if (FACTS.contains(((RadioButton) question.findViewById(id)).getText().toString())) {
                    ((RadioGroup) question.findViewById(R.id.rg_credit_ask_add_item_all)).check(id);
                }
            }
        }
        host.findViewById(R.id.btn_credit_ask_authorize_submit).performClick();
    }

    private void enterQueryCode(Activity host, String queryCode) {
        // Waits for the captcha view, then reads the server's latest captcha, so each call,
        // retries included, types the captcha current at that time.
        waitFor(() -> host.findViewById(R.id.sdv_credit_wait_security_code).isEnabled());
        type(host, R.id.edt_credit_wait_access_code, queryCode);
        type(host, R.id.edt_credit_wait_security_code, ApplyEndpoints.lastCaptcha(server));
        host.findViewById(R.id.btn_credit_wait_submit).performClick();
    }

    private static String base64(String text) {
        // UTF-8 keeps non-ASCII text intact, and the standard, non-URL alphabet is used.
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static View withText(View view, String text) {
        // Searches depth-first in child order and returns the first TextView whose whole text
        // matches; TextView subclasses such as buttons match too, and null means no match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
