/*
 * Shows a loan agreement page in a WebView and lets the user sign it by hand before returning the
 * saved image to the caller. Loan amount, fee, period, card and contract ids come from the
 * launching Intent, are combined with the logged-in user's profile into one query string, and that
 * URL is loaded into the page. A touch on the notice area reveals the drawing pad and its buttons;
 * Resign clears the pad, and Save writes it as an image under external storage and finishes with
 * the file path as the result. If the caller reports an existing signature, the signing module is
 * hidden.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.applycreditlimit.BankCardWebViewClient;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.view.AuthCodeCountDown;
import com.altevia.kkcredit.view.HandWriteView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CreditRepaymentAgreementActivity extends BaseActicity implements View.OnClickListener,View.OnTouchListener {
    @Bind(R.id.wv_credit_repayment_agreement)
    WebView wbAgreement;
    private WebSettings webSettings;
    @Bind(R.id.fl_sign_area)
    FrameLayout flSignArea;
    @Bind(R.id.bt_resign)
    Button btResign;
    @Bind(R.id.bt_save)
    Button btSave;
    private String placeholderText = "";
    private String placeholderTextTwo = "";
    private AuthCodeCountDown authCodeCountDown;
    @Bind(R.id.rl_sign_module)
    RelativeLayout rlSignModule;
    private BankCardEntity bankCard;
    /**
     * Becomes true when the Intent's handWriteImagePath extra is anything other than the empty
     * string, which includes the case where the extra is absent (null).
     */
    private boolean handWritten=false;
    @Bind(R.id.rl_sign_area)
    RelativeLayout rlSignArea;
    private HandWriteView handWriteView;
    private String extraText = "";

    @Bind(R.id.rl_sign_notice_container)
    RelativeLayout rlSignNoticeContainer;
    @Bind(R.id.rl_function_button)
    RelativeLayout rlFunctionButton;

    private double loanAmount=0;
    private double handingFee=0;
    /**
     * Number of repayment periods sent to the page; -1 selects the contract variant without
     * periods or monthly rates, and 6 is used when the Intent omits the extra.
     */
    private int repaymentPeriod=6;
    private float deductionAmount;
    private String loanerType;
    private String configId;
    private String contractPartsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_repayment_agreement_layout);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must come before super.init so the bound fields are already set by then.
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setupTitleBar(null, "借款协议");
        // The pad is created before the Intent is read, and flSignArea must already be bound
        // because the pad is added to it.
        initSignArea();
        Intent intent=getIntent();
        if(intent!=null){
            // The card is optional; the URL builder falls back to empty strings for its number and
            // bank name when it is null.
            bankCard=(BankCardEntity)intent.getSerializableExtra("creditCard");
            loanAmount=intent.getDoubleExtra("loanAmt", 0);
            handingFee=intent.getDoubleExtra("handingFee", 0);
            repaymentPeriod=intent.getIntExtra("repaymentPeriod", 6);
            handWritten=!"".equals(intent.getStringExtra("handWriteImagePath"));
            deductionAmount=intent.getFloatExtra("deductionAmount",0);
            loanerType=intent.getStringExtra("loanerType");
            configId=intent.getStringExtra("configId");
            contractPartsId=intent.getStringExtra("contractPartsId");
        }
        if(handWritten){
            // Only runs when a signature exists, so the ternary always yields GONE here; without
            // an existing signature the module keeps the visibility set in the layout.
            rlSignModule.setVisibility(handWritten?View.GONE:View.VISIBLE);
        }
        // The agreement page needs JavaScript and may open windows; its navigation and chrome
        // events go to the two clients set below, each given this activity.
        wbAgreement.getSettings().setJavaScriptEnabled(true);
        wbAgreement.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wbAgreement.setWebViewClient(new BankCardWebViewClient(this));
        wbAgreement.setWebChromeClient(new CreditRepaymentChromeClient(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Reads the values taken from the Intent in initData together with userInfo. It needs at
        // least one deposit card, since get(0) is read for the debit bank name and number. Only
        // text fields pass through encodeParam; amounts, card numbers, mobile and ids are appended
        // as they are.
        StringBuffer buffer=new StringBuffer();

        // A period of -1 selects the contract without periods and monthly rates
        if (repaymentPeriod==-1) {
            buffer.append("https://www.loanportal.example/#/contractMergerAppSeven?realName=")
                    .append(PaymentAgreementActivity.encodeParam(userInfo.getUserName()))
                    .append("&approvedAmount=" + loanAmount)
                    .append("&agreeDate=" + PaymentAgreementActivity.encodeParam(userInfo.getServerTime()))
                    .append("&identityNo=" + PaymentAgreementActivity.encodeParam(userInfo.getIdCardNo()))
                    .append("&creditCardNo=" + (bankCard != null ? bankCard.getBankCardNo() : ""))
                    .append("&openId=" + PaymentAgreementActivity.encodeParam(userInfo.getLoginName()))
                    .append("&analyticalAdress=" + PaymentAgreementActivity.encodeParam(userInfo.getResidentialAdd()))
                    .append("&feeRate=" + userInfo.getRate().getHandingRate())
                    .append("&creditCardBankName=" + (bankCard != null ? PaymentAgreementActivity.encodeParam(bankCard.getBankName()) : ""))
                    .append("&debitCardBankName=" + PaymentAgreementActivity.encodeParam(userInfo.getDepositsCards().get(0).getBankName()))
                    .append("&debitCardNo=" + userInfo.getDepositsCards().get(0).getBankCardNo())
                    .append("&mobile="+userInfo.getMobileNo())
                    .append("&deductionAmount="+deductionAmount)
                    .append("&loanerType="+loanerType)
                    .append("&configId="+configId)
            .append("&contractPartsId="+contractPartsId);
        }else{
            // Unlike the -1 branch, this one also sends approvedPeriods, monthRate and
            // monthServiceRate.
            buffer.append("https://www.loanportal.example/#/contractMergerAppNew?realName=")
                    .append(PaymentAgreementActivity.encodeParam(userInfo.getUserName()))
                    .append("&approvedAmount="+loanAmount)
                    .append("&approvedPeriods="+repaymentPeriod)
                    .append("&monthRate="+userInfo.getRate().getMInterestRate())
                    .append("&agreeDate="+PaymentAgreementActivity.encodeParam(userInfo.getServerTime()))
                    .append("&identityNo="+PaymentAgreementActivity.encodeParam(userInfo.getIdCardNo()))
                    .append("&creditCardNo="+(bankCard!=null?bankCard.getBankCardNo():""))
                    .append("&openId="+PaymentAgreementActivity.encodeParam(userInfo.getLoginName()))
                    .append("&analyticalAdress="+PaymentAgreementActivity.encodeParam(userInfo.getResidentialAdd()))
                    .append("&feeRate="+userInfo.getRate().getHandingRate())
                    .append("&monthServiceRate="+userInfo.getRate().getMServiceRate())
                    .append("&creditCardBankName="+(bankCard!=null?PaymentAgreementActivity.encodeParam(bankCard.getBankName()):""))
                    .append("&debitCardBankName="+PaymentAgreementActivity.encodeParam(userInfo.getDepositsCards().get(0).getBankName()))
                    .append("&debitCardNo="+userInfo.getDepositsCards().get(0).getBankCardNo())
                    .append("&mobile="+userInfo.getMobileNo())
                    .append("&deductionAmount="+deductionAmount)
                    .append("&loanerType="+loanerType)
                    .append("&configId="+configId)
            .append("&contractPartsId="+contractPartsId);
        }
        LogUtils.log(getClass(), "xcqww" + buffer.toString());
        wbAgreement.loadUrl(buffer.toString());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btResign.setOnClickListener(this);
        btSave.setOnClickListener(this);
        // The notice is handled by touch rather than click, so the pad is revealed as soon as a
        // finger goes down on it.
        rlSignNoticeContainer.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_resign:
                handWriteView.clear();
                break;
            case R.id.bt_save:
                try{
                    // Repeated taps are dropped here, which stops one tap sequence from saving and
                    // finishing more than once.
                    if(!LogUtils.isClickAllowed()){
                        return;
                    }
                    saveSignature(handWriteView.getCachebBitmap());
                }catch(IOException e){
                    e.printStackTrace();
                }
                break;
        }
    }

    public void initSignArea(){
        // The pad is 113dp high and spans the display width minus 11dp on each side; if dip2px
        // turns 11 into 33 px on a 1080 px wide display, the width is 1080 - 2*33 = 1014 px.
        int height=LogUtils.dip2px(this,113);
        int width=getWindowManager().getDefaultDisplay().getWidth()-LogUtils.dip2px(this,11)*2;
        handWriteView=new HandWriteView(this,height,width);
        flSignArea.addView(handWriteView);
    }

    public void saveSignature(Bitmap bitmap)throws IOException{

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // The pattern gives a 14-digit timestamp, so a second save within the same second would
        // reuse the name and overwrite the file.
        String imageName = sdf.format(date)+".jpg";
        // saveDirectory starts and ends with a slash, so it joins the storage root without a
        // separator and the later saveDir+imageName forms a full path. Its initializer runs when
        // the object is built, so it is set even though it is declared below this method.
        String saveDir=Environment.getExternalStorageDirectory()+saveDirectory;
        File dirFile=new File(saveDir);
        // mkdir creates only the last directory, so it needs the external storage root to exist
        // already.
        if(!dirFile.exists()){
            dirFile.mkdir();
        }

        File file=new File(dirFile, imageName);
        FileOutputStream outputStream=new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG,100,outputStream);
        outputStream.close();

        // The scan broadcast chooses its action by API level (KITKAT or later versus earlier), and
        // in both cases it is aimed at the storage root rather than at the new file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            broadcastMediaEvent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(Environment.getExternalStorageDirectory()));
        } else {
            broadcastMediaEvent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(Environment.getExternalStorageDirectory()));
        }

        Intent intent=new Intent();
        intent.putExtra("HandWriteImgPath", saveDir+imageName);
        // The caller receives result code 123 and must read the path from the HandWriteImgPath
        // extra.
        setResult(123, intent);
        finish();

    }
    private String saveDirectory="/kkAltevia/";

    public void broadcastMediaEvent(String action, Uri uri) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setData(uri);
        sendBroadcast(intent);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                rlSignNoticeContainer.setVisibility(View.GONE);
                flSignArea.setVisibility(View.VISIBLE);
                rlFunctionButton.setVisibility(View.VISIBLE);
                break;
        }
        // Returning false leaves the event unconsumed, so the container's own touch handling still
        // runs; every later ACTION_DOWN just sets the same visibilities again.
        return false;
    }
}
