/*
 * Shows a bank's customer-service entries in a list. A tapped entry either offers a call through
 * an action sheet or opens an SMS composer with the entry's instruction text. initData reads the
 * bank from the launching intent, titles the screen and builds the adapter. initViews then
 * registers this activity as the adapter's item listener, so it must run after initData.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.adapter.BankServiceAdapter;
import com.altevia.kkcredit.base.BaseFragmentActivity;
import com.altevia.kkcredit.entities.BankInfo;
import com.altevia.kkcredit.entities.BankServiceInfoEntity;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.view.ActionSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系我的银行客服Activity
 */
public class ContactBankActivity extends BaseFragmentActivity implements BankServiceAdapter.OnServiceItemClickListener {

    @Bind(R.id.lv)
    ListView           lv;

    private BankServiceAdapter adapter;

    private BankInfo          bankInfo;

    private boolean           isMyBank;

    /**
     * Button titles for the call sheet; cleared and refilled on each call tap so titles from an
     * earlier tap never remain.
     */
    ArrayList<String> options = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_bank_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The intent must carry a BankInfo under this key; its value names the bank in the title
        // and its data feeds the list.
        bankInfo = (BankInfo) intent.getSerializableExtra("bankServiceInfo");
        isMyBank = intent.getBooleanExtra("myBankFlag", false);
        String bankName = bankInfo.getValue();

        setupTitleBar(null, "联系" + bankName);
        adapter = new BankServiceAdapter(this, bankInfo.getData());

        lv.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // adapter is only created in initData, so that must have run before this.
        adapter.setListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public void onItemClick(List<BankServiceInfoEntity> services, int position) {
        BankServiceInfoEntity service = services.get(position);
        Intent intent = new Intent();
        // Only a telKind of exactly "call" leads to the dial sheet; any other value is treated as
        // SMS.
        if (service.getTelKind().equals("call")) {// 电话
            LogUtils.debug(getClass(), "xcqw contentlist one");
            if(options.size()>0){
                options.clear();
            }
            options.add("立即拨打电话");
            options.add(service.getInstructionTel()+"");
            // The sheet's second title is the number itself; the still-empty intent is handed to
            // DialContactListener together with this activity.
            ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles(toArray(options))
                    .setCancelableOnTouchOutside(true)
                    .setListener(new DialContactListener(this, intent)).setChangeStyle(new ContactBankActionSheetStyle(this)).show();

        } else {// 短信
            // SENDTO with an smsto: URI opens a messaging app with the number filled in, and
            // sms_body pre-fills the message text.
            intent.setAction(Intent.ACTION_SENDTO);
            Uri uriCurrent = Uri.parse("smsto:" + service.getInstructionTel());// 设置号码
            intent.putExtra("sms_body", buildSmsBody(isMyBank, service));
            intent.setData(uriCurrent);
            startActivity(intent);
        }
    }

    /**
     * 生成短信的消息体
     */
    private String buildSmsBody(boolean isMyBank, BankServiceInfoEntity service) {
        return service.getInstruction();
    }

    /**
     * List to array
     */
    public String[] toArray(List<String> list) {
        // Copies in list order; an empty list gives an empty array.
        String[] array = new String[list.size()];
        for(int i=0;i<list.size();i++){
            array[i] = list.get(i);
        }
        return array;
    }
}
