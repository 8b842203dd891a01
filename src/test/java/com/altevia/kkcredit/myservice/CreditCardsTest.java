/*
 * Robolectric tests that drive the credit-card screens against the stub server that BackendTest
 * provides. Each test opens the add screen through openAdd, which also keeps the card-list
 * controller in the manage field. The email and online-bank tests then hand the import task to
 * that list, answer the code dialog and wait for the imported card. The manual test fills the form
 * and reads the details screen. pollUntilCodeAsked, importedList and cards all read manage, so
 * they only work after openAdd has run in the same test.
 */
package com.altevia.kkcredit.myservice;

import static com.altevia.kkcredit.myservice.ServicesTest.ID_CARD;
import static com.altevia.kkcredit.myservice.ServicesTest.assertToast;
import static com.altevia.kkcredit.myservice.ServicesTest.next;
import static com.altevia.kkcredit.myservice.ServicesTest.open;
import static com.altevia.kkcredit.myservice.ServicesTest.text;
import static com.altevia.kkcredit.myservice.ServicesTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.altevia.kkcredit.BackendTest;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.view.WheelView;
import com.altevia.stub.ServiceEndpoints;
import com.altevia.stub.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** J61–J65: credit-card management, the import tasks, the card's bills. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardsTest extends BackendTest {

    /**
     * Controller of the card list, kept so later steps can deliver intents to the same activity
     * and read its cardList; it stays null until openAdd runs.
     */
    private ActivityController<CreditCardManageActivity> manage;

    @Before
    public void createUser() {
        // The name and ID number go on the user the server returned; the online-bank test expects
        // ID_CARD to be accepted and any other number refused.
        User user = server.createUser(ServicesTest.MOBILE, ServicesTest.PASSWORD);
        user.userName = "王伟";
        user.idCardNo = ID_CARD;
    }

    /** The service tab's card management row opens the list; returns the add screen. */
    private CreditCardManageAddActivity openAdd() {
        MainActivity main = ServicesTest.serviceTab();
        main.findViewById(R.id.rl_creditCard_manage).performClick();
        // Built through a controller rather than open so the test can later call newIntent on this
        // same list instance.
        manage = Robolectric.buildActivity(CreditCardManageActivity.class, next(main)).setup();
        manage.get().findViewById(R.id.ll_creditcard_add).performClick();
        return open(CreditCardManageAddActivity.class, next(manage.get()));
    }

    /** The import screen hands its task to the list, which polls it until it asks for a code. */
    private void pollUntilCodeAsked(Activity importer, String taskType, String firstStep) {
        Intent task = next(importer);
        assertEquals(taskType, task.getStringExtra("taskType"));
        // Delivers the task to the list already running instead of starting a second one, so
        // polling happens in the activity that manage holds.
        manage.newIntent(task);
        assertToast(firstStep);
        // Advances the paused main looper by 30 seconds so delayed poll callbacks run; waitFor
        // then loops until a code dialog is really up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> codeDialog() != null);
    }

    /** Types the code into the dialog the task opened; the polling goes on. */
    private static void enterCode(String code) {
        AlertDialog dialog = codeDialog();
        ((EditText) dialog.findViewById(R.id.et_input_vertification_code)).setText(code);
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    private static AlertDialog codeDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may be a ProgressDialog shown while polling, or one already dismissed;
        // only a showing dialog that contains the code field counts, otherwise null keeps waitFor
        // waiting.
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)
                && dialog.findViewById(R.id.et_input_vertification_code) != null ? dialog : null;
    }

    /** After the right code the bills are read, and the next poll finds the card in the list. */
    private ListView importedList() {
        assertToast("验证成功，正在导入账单");
        // A second idle lets the poll that follows verification reach the import result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertToast("导入成功");
        // cards() is -1 before the list first loads, so this waits for a loaded list holding
        // exactly one card.
        waitFor(() -> cards() == 1);
        return manage.get().findViewById(R.id.lv_creidtcard_manage);
    }

    @Test
    public void emailImportShowsTheCardsBills() {
        // clickOn taps the email-import row on the add screen and returns the intent it started.
        EmailImportBillActivity email = open(EmailImportBillActivity.class, clickOn(openAdd(), R.id.credit_card_manage_rl_email_import));
        type(email, R.id.email_import_act_emailAddress, "wangwei@qq.com");
        type(email, R.id.email_import_edt_emailPwd, "mail123");
        email.findViewById(R.id.btn_begin_import).performClick();
        pollUntilCodeAsked(email, "EMAIL", "正在登录邮箱wangwei@qq.com");
        // The captcha shown first is remembered, so the test can later check that a wrong entry
        // caused a new one to be issued.
        String shown = ServiceEndpoints.lastCaptcha(server);
        enterCode("WRONG");
        assertToast("验证码错误，请重新输入");
        enterCode(ServiceEndpoints.lastCaptcha(server));
        // The code just entered was the server's latest, so this passes only if the wrong attempt
        // replaced the captcha shown first.
        assertTrue(!shown.equals(ServiceEndpoints.lastCaptcha(server)));
        ListView list = importedList();

        list.performItemClick(null, 0, 0);
        CreditCardDetailsActivity details = open(CreditCardDetailsActivity.class, next(manage.get()));
        ExpandableListView bills = details.findViewById(R.id.creditcard_ditails_elv_bill);
        waitFor(() -> bills.getVisibility() == View.VISIBLE);
        // The stub bills come back as four groups. The click at flat position 1 hits group 1
        // because every group is still collapsed, and its children load later, hence the wait.
        assertEquals(4, bills.getExpandableListAdapter().getGroupCount());
        bills.performItemClick(null, 1, 1);
        waitFor(() -> bills.getExpandableListAdapter().getChildrenCount(1) >= 3);
        assertTrue(bills.isGroupExpanded(1));
    }

    @Test
    public void onlineBankImportChecksTheSmsCode() {
        MoxieBankListActivity banks = open(MoxieBankListActivity.class, clickOn(openAdd(), R.id.credit_card_manage_rl_online_bank_import));
        ListView bankList = banks.findViewById(R.id.bankList_lv_creditCard);
        // Wait until the stub's four banks are listed; row 2 is the one the later toast names as
        // 招商银行.
        waitFor(() -> bankList.getAdapter() != null && bankList.getAdapter().getCount() == 4);
        bankList.getAdapter().getView(2, null, bankList).performClick();
        // Lets up to 400 ms of posted work run so the bank row's click has started the import
        // screen before next reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        OnlineBankImportBillActivity bank = open(OnlineBankImportBillActivity.class, next(banks));
        // login is filled asynchronously and must be present before the form is used.
        waitFor(() -> bank.login != null);
        // The data-parsing agreement page releases its WebView when it is closed.
        bank.findViewById(R.id.tv_agree_resolve_data).performClick();
        ActivityController<AgreeResolveDataActivity> agreement = Robolectric.buildActivity(AgreeResolveDataActivity.class, next(bank)).setup();
        // The WebView is taken from the container before destruction so its shadow can be checked
        // afterwards.
        WebView page = (WebView) agreement.get().webViewContainer.getChildAt(0);
        agreement.pause().stop().destroy();
        assertTrue(shadowOf(page).wasDestroyCalled());
        type(bank, R.id.online_bank_import_edt_name, "王伟");
        type(bank, R.id.online_bank_import_edt_bankNum, "6225880112345674");
        type(bank, R.id.online_bank_import_edt_pwd, "bank123");
        type(bank, R.id.online_bank_import_edt_id, "31010419880702002X");
        bank.findViewById(R.id.iv_checkbox).performClick();
        bank.findViewById(R.id.online_bank_import_btn_submit).performClick();
        // All other fields are valid, so this toast comes from the ID number differing from the
        // user's ID_CARD.
        assertToast("身份证号与您的身份信息不符");

        type(bank, R.id.online_bank_import_edt_id, ID_CARD);
        bank.findViewById(R.id.online_bank_import_btn_submit).performClick();
        pollUntilCodeAsked(bank, "BANK", "正在登录招商银行网银");
        // For a bank task the dialog wants the SMS code the server last sent to the user's mobile.
        enterCode(ServiceEndpoints.lastCode(server, ServicesTest.MOBILE));
        ListView list = importedList();
        View row = list.getAdapter().getView(0, null, list);
        // The list shows the last four digits of 6225880112345674, which gives 5674.
        assertEquals("5674", text(row, R.id.tv_creditcard_end_number));
        assertEquals("招商银行", text(row, R.id.tv_bank_name));

        // A long press offers the delete icon; once confirmed, the list read again from the
        // server is empty.
        manage.get().onItemLongClick(list, row, 0, 0);
        row.findViewById(R.id.iv_delete).performClick();
        // Confirms the deletion in the dialog the delete icon raised.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> cards() == 0);
        assertEquals(0, cards());
    }

    @Test
    public void cardAddedByHandHasNoBills() {
        ManualAddCreditCardActivity manual = open(ManualAddCreditCardActivity.class, clickOn(openAdd(), R.id.credit_card_manage_rl_manual_add));
        type(manual, R.id.add_creditCard_edt_creditCardNo, "6225880112345674");
        type(manual, R.id.add_creditCard_et_cardHolder, "王伟");
        type(manual, R.id.add_creditCard_et_creditLimit, "20000");
        manual.findViewById(R.id.add_creditCard_rl_creditCardBank).performClick();
        // Bank row 0 of the picker is expected to come back to the form as 工商银行.
        answer(manual, MoxieBankListActivity.class, banks -> {
            ListView list = banks.findViewById(R.id.bankList_lv_creditCard);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
            list.getAdapter().getView(0, null, list).performClick();
        });
        assertEquals("工商银行", text(manual, R.id.add_creditCard_tv_creditCardBank));
        pickDay(manual, R.id.add_creditCard_rl_billDay);
        pickDay(manual, R.id.add_creditCard_rl_repaymentDay);
        manual.findViewById(R.id.add_creditCard_btn_submit).performClick();
        CreditCardDetailsActivity details = open(CreditCardDetailsActivity.class, next(manual));
        waitFor(() -> !text(details, R.id.creditcard_details_tv_info).isEmpty());
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_no_bill).getVisibility());
        assertTrue(text(details, R.id.creditcard_details_tv_info).startsWith("工商银行5674"));
        // With no bills, the residual amount equals the entered limit: 20000 shown as 20000.00.
        assertEquals("20000.00", text(details, R.id.creditcard_details_tv_residualAmount));
    }

    /** The cards the list shows (-1 before the first answer). */
    private int cards() {
        // cardList is null until the list's first server response arrives.
        return manage.get().cardList == null ? -1 : manage.get().cardList.size();
    }

    /**
     * Returns the intent the click made the activity start.
     */
    private static Intent clickOn(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /** Opens the day wheel of the row and lets it come to rest on a day. */
    private static void pickDay(Activity activity, int row) {
        activity.findViewById(row).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView wheel = popup.getContentView().findViewById(R.id.add_credit_wheelview);
        // An ACTION_UP with no preceding move ends the touch, so the wheel settles; the test does
        // not check which day it lands on.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The settle runs on the main looper, so 100 ms is idled before the popup is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        popup.dismiss();
    }
}
