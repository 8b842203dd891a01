/*
 * First step of an early repayment: shows the amount and the repayment bank card passed in the
 * launching intent. initData reads the extras and registers the activity in
 * GlobalState.activityStack, and initViews fills the text and bank icon from them. Confirm opens
 * AdvanceSecondActivity with the same orderId, and Cancel closes the screen. A private check tests
 * whether the server date falls within one day of the latest order's repayment date.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.OrdersEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AdvanceFirstActivity extends BaseActicity implements View.OnClickListener{

    @Bind(R.id.AdvanceFirst_btn_Cancel)
    Button BtnCancel;
    @Bind(R.id.AdvanceFirst_btn_Confirm)
    Button BtnConfirm;


    @Bind(R.id.AdvanceFirst_tv_RepaymentMoney)
    TextView TvRepaymentMoney;

    @Bind(R.id.AdvanceFirst_img_bankIcon)
    SimpleDraweeView ImgBankIcon;
    @Bind(R.id.AdvanceFirst_tv_bankName)
    TextView TvBankName;
    @Bind(R.id.AdvanceFirst_tv_bankCard)
    TextView TvBankCard;

    private Intent launchIntent;
    private int orderId = -1;
    private double totaling = 0;
    private String bankName ="";
    private String bankCard ="";
    private String bankKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advancefirst_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
    }
    @Override
    protected void initData() {
        super.initData();
        launchIntent = getIntent();
        // Missing extras fall back to orderId -1 and amount 0; the bank strings become null when
        // absent.
        orderId = launchIntent.getIntExtra("orderId",-1);
        totaling = launchIntent.getDoubleExtra("Totaling",0);
        bankName = launchIntent.getStringExtra("bankName");
        bankCard = launchIntent.getStringExtra("bankCard");
        bankKey = launchIntent.getStringExtra("bankKey");

        GlobalState.activityStack.add(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Uses Java's default double text, so 100 shows as "100.0" and 1200.5 as "1200.5".
        TvRepaymentMoney.setText("" + totaling);
        TvBankName.setText(bankName);
        // Shows only the last four characters, so "123456789" becomes "尾号6789". The card string
        // must have at least four characters.
        if(!TextUtils.isEmpty(bankCard))
            TvBankCard.setText("尾号"+ bankCard.substring(bankCard.length() - 4, bankCard.length()));

        // The icon file name is built from bankKey; a null key gives the name "null.png".
        Uri uri = Uri.parse("http://www.lender.example/images/bank/" + bankKey +".png");
        ImgBankIcon.setImageURI(uri);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        BtnCancel.setOnClickListener(this);
        BtnConfirm.setOnClickListener(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.AdvanceFirst_btn_Cancel:
                finish();
                break;
            case R.id.AdvanceFirst_btn_Confirm:
                intent = new Intent(AdvanceFirstActivity.this, AdvanceSecondActivity.class);
                intent.putExtra("orderId",orderId);
                startActivity(intent);
                break;
            default:
                break;
        }

    }
    /**
     * 检验当前日期是否处于还款日当天和还款日临近前后共三天内
     * */
    private boolean isOutsideRepaymentWindow() {
        // Starts as true, so a date that fails to parse counts as outside the window.
        boolean outsideRepaymentWindow = true;

        try {
            String serverNowDate = userInfo.getServerTime();
            // Takes the first order as the latest one, so the order list must be non-empty; only
            // ParseException is caught.
            OrdersEntity lastOrder = userInfo.getOrders().get(0);
            String repaymentDate = lastOrder.getRepaymentDate();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both values are plain dates, so midnight is appended to match the full date-time
            // pattern.
            long repaymentDateMills = simpleDateFormat.parse(repaymentDate + " 00:00:00").getTime();
            long serverNowDateMills = simpleDateFormat.parse(serverNowDate + " 00:00:00").getTime();

            // One day is 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
            long dMills = 86400000l; // 间隔一天的时间长度

            // Inside the window when the server day is the repayment day D, D minus one day or D
            // plus one day. Example: a server date one day after D equals repaymentDateMills +
            // dMills, so the method returns false.
            if (serverNowDateMills == repaymentDateMills - dMills
                    || serverNowDateMills == repaymentDateMills + dMills
                    || serverNowDateMills == repaymentDateMills) {
                outsideRepaymentWindow = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outsideRepaymentWindow;
    }


}
