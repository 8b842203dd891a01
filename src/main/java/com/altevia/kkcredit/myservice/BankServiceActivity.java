/*
 * Splits the server's bank list into banks where the user holds a credit card and all other banks,
 * and opens a contact screen for a tapped bank. initData takes the user's cards and calls
 * loadEnums, whose response goes to BankServiceListCallback. splitBanks fills myBankLists and
 * otherBankLists, and onItemClick reads those lists by position.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.entities.BankInfo;
import com.altevia.kkcredit.entities.CommonBankCardEntity;
import com.altevia.kkcredit.entities.SysEnumInfo;
import com.altevia.kkcredit.util.MoneyFormatter;
import com.altevia.kkcredit.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankServiceActivity extends BaseActicity implements AdapterView.OnItemClickListener {

    private ApiClient apiClient;
    @Bind(R.id.lv_for_sv_my_bank)
    ListViewForScrollView lvForSvMyBank;
    @Bind(R.id.lv_for_sv_other_bank)
    ListViewForScrollView lvForSvOtherBank;
    @Bind(R.id.sv_bank_list)
    ScrollView svBankList;

    /**
     * The user's cards, replaced in initData with userInfo's list. splitBanks reads only their
     * bank names and keys.
     */
    private List<BankCardEntity> list=new ArrayList<>();
    List<BankInfo> myBankLists=new ArrayList<>();
    List<BankInfo> otherBankLists=new ArrayList<>();

    SysEnumInfo enumInfo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_service_activity_layout);
        ButterKnife.bind(this);
        enumInfo = MoneyFormatter.getSysEnumInfo();
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        ButterKnife.bind(this);
        apiClient = new ApiClient(this);
        setupTitleBar(null, "银行服务");
        list=userInfo.getCreditCards();


        loadEnums();

    }

    @Override
    protected void initViews(){

        super.initViews();
        lvForSvMyBank.setOnItemClickListener(this);
        lvForSvOtherBank.setOnItemClickListener(this);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as an index into myBankLists or otherBankLists, depending on which list
        // view fired, so each view must show its list in that same order. myBankFlag is true only
        // for the first list.
        Intent intent = new Intent(this, ContactBankActivity.class);
        BankInfo info = null;
        boolean myBankFlag = false;
        if(lvForSvMyBank == parent){
            info = myBankLists.get(position);
            myBankFlag = true;
        } else if(lvForSvOtherBank == parent){
            info = otherBankLists.get(position);
        }
        intent.putExtra("myBankFlag", myBankFlag);
        intent.putExtra("bankServiceInfo", info);
        startActivity(intent);

    }

    public void loadEnums() {
        Map<String, Object> params = new HashMap<>();
        params.put("appName", "KKCredit");
        String method = apiClient.getUrl("getenums");
        apiClient.post(method, params, new BankServiceListCallback(this));
    }

    // 按用户信用卡所属银行，把全部银行分为我的银行和其他银行
    void splitBanks(List<BankInfo> allBanks){
        // An empty bank list returns before anything is added.
        int allSize=allBanks.size();
        if (allSize==0)
                 return;
        int size=list.size();
        List<CommonBankCardEntity> myBankName=new ArrayList<>();
        List<CommonBankCardEntity> otherBankName=new ArrayList<>();
        for(int i=0;i<size;i++){
            myBankName.add(new CommonBankCardEntity(list.get(i).getBankName(),list.get(i).getBankKey()));
        }
        for (int i=0;i<allSize;i++){
            otherBankName.add(new CommonBankCardEntity(allBanks.get(i).getValue(),allBanks.get(i).getKey()));
        }

        // removeAll and contains compare using CommonBankCardEntity.equals, so a bank leaves
        // otherBankName only when that equality matches one of the user's pairs.
        List uniqueMyBanks=removeDuplicates(myBankName);
        otherBankName.removeAll(uniqueMyBanks);
            // Banks are then matched by name alone. Suppose all banks are A, B and C, the cards
            // are A and A, and the A pairs compare equal. Then the unique list is [A],
            // otherBankName is [B, C], myBankLists is [A] and otherBankLists is [B, C]. Results
            // are appended, so a second call adds the same banks again.
            for (int i = 0; i < allBanks.size(); i++) {
                for (int j = 0; j < uniqueMyBanks.size(); j++) {
                    if (allBanks.get(i).getValue().equals(((CommonBankCardEntity) uniqueMyBanks.get(j)).getBankName())) {
                        myBankLists.add(allBanks.get(i));
                    }
                }

            }
            for (int i = 0; i < allBanks.size(); i++) {
                for (int j = 0; j < otherBankName.size(); j++) {
                    if (allBanks.get(i).getValue().equals(((CommonBankCardEntity) otherBankName.get(j)).getBankName())) {
                        otherBankLists.add(allBanks.get(i));
                    }
                }
             }

    }
    /**
     * Keeps the first of each group of equal elements, in their original order. Each contains call
     * scans the result, so the cost grows with the square of the list size.
     */
    public List removeDuplicates(List banks) {
        List list = new ArrayList();
        for (Object bank : banks) {
            if(!list.contains(bank)){
                list.add(bank);
            }
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // apiClient is null if initData never ran.
        ButterKnife.unbind(this);
        if (apiClient != null) {
            apiClient.cancelAll();
        }
    }
}
