/*
 * Shows a coin balance, the money it can deduct and a list of games, fetched from the
 * getKakaCoinInfo endpoint. initData restyles the shared title bar green-on-white, shows its right
 * icon and creates the ApiClient, and initViews then sends the request, so initData must run
 * before initViews. KKCoinCallback receives this activity and can reach the package-visible
 * coinInfo field and updateViews to fill in the screen. Tapping the right title icon opens
 * KakaCoinRecordActivity with the record list, but only once coinInfo is set.
 */
package com.altevia.kkcredit.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.adapter.KakaCoinGameAdapter;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.KKCoinInfo;
import com.altevia.kkcredit.entities.OrdersEntity;

import java.io.Serializable;
import java.util.HashMap;

public class KakaCoinActivity extends BaseActicity implements View.OnClickListener{

    @Bind(R.id.titlebar_ll)LinearLayout llTitleAll;
    @Bind(R.id.titlebar_iv_back)ImageView ivBack;
    @Bind(R.id.titlebar_txt_title)TextView tvTitle;
    @Bind(R.id.titlebar_iv_right)ImageView ivRight;

    @Bind(R.id.kakacoin_tv_amount)TextView tvAmount;
    @Bind(R.id.kakacoin_tv_gold_count)TextView tvGoldCount;
    @Bind(R.id.kakacoin_tv_silver_count)TextView tvSilverCount;

    @Bind(R.id.kakacoin_tv_deduction)TextView tvDeduction;
    @Bind(R.id.kakacoin_lv_game)ListView lvGame;
    @Bind(R.id.kakacoin_iv_no_game)ImageView ivNoGame;
    @Bind(R.id.kakacoin_tv_no_game)TextView tvNoGame;
    @Bind(R.id.kakacoin_rl_deduction)RelativeLayout rlDeduction;
    @Bind(R.id.kakacoin_rl_game)RelativeLayout rlGame;

    private ApiClient apiClient;
    KKCoinInfo coinInfo;
    private KakaCoinGameAdapter gameAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaka_coin);
        // Binding comes before super.init, so the bound title bar fields already exist when
        // initData restyles them.
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        llTitleAll.setBackgroundResource(R.color.bg_white);
        setTitleText("我的卡卡币");
        tvTitle.setTextColor(getResources().getColor(R.color.normal_green));
        ivBack.setImageResource(R.mipmap.titlebar_back_green);
        ivRight.setVisibility(View.VISIBLE);

        apiClient = new ApiClient(this);

    }

    @Override
    protected void initViews() {
        super.initViews();

        loadCoinInfo();

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        ivRight.setOnClickListener(this);
    }

    private void loadCoinInfo(){
        HashMap<String, Object> params=new HashMap<String, Object>();
        params.put("token", userInfo.getToken());
        // orderId is sent only when the user has at least one order, and only the first order in
        // the list is used.
        if (userInfo.getOrders()!= null && userInfo.getOrders().size()>0){
            OrdersEntity order=userInfo.getOrders().get(0);
            params.put("orderId", order.getOrderId());
        }
        apiClient.post(apiClient.buildUrl("getKakaCoinInfo"), params, new KKCoinCallback(this));

    }


    /**
     * Does nothing while coinInfo is null. Otherwise it also writes the coin count back into
     * userInfo so other screens see the new value.
     */
    final void updateViews(){
        if(coinInfo!=null){
            int coin=coinInfo.getNumKKCoins();
            userInfo.setNumKKCoins(coin);
            // The count is split into tenths: 37 coins gives gold 3 and silver 7, shown as 3.7.
            int gold=coin/10;
            int silver=coin%10;

            tvAmount.setText(gold+"."+silver);
            tvGoldCount.setText(""+gold);
            tvSilverCount.setText(""+silver);

            // The offset money uses the same tenths split, for example 125 is shown as 12.5元.
            tvDeduction.setText(coinInfo.getOffsetMoney()/10+"."+coinInfo.getOffsetMoney()%10+"元");

            // A non-empty game list shows the list with the orange background. A null or empty
            // list hides the list and shows the no-game image and text on the alternate
            // backgrounds.
            if(coinInfo.getGames()!=null && coinInfo.getGames().size()>0){
                rlDeduction.setBackgroundResource(R.mipmap.bg_kaka_coin_orange);
                lvGame.setVisibility(View.VISIBLE);
                ivNoGame.setVisibility(View.GONE);
                tvNoGame.setVisibility(View.GONE);
                rlGame.setBackgroundResource(R.drawable.bg_corner3_white_bottom);
                // A new adapter is built on every call, so repeated updates replace the list
                // contents instead of appending to them.
                gameAdapter=new KakaCoinGameAdapter(this, coinInfo.getGames());
                lvGame.setAdapter(gameAdapter);
            }else{
                rlDeduction.setBackgroundResource(R.mipmap.bg_kaka_coin_orange2);
                lvGame.setVisibility(View.GONE);
                ivNoGame.setVisibility(View.VISIBLE);
                tvNoGame.setVisibility(View.VISIBLE);
                rlGame.setBackgroundResource(R.color.gray_e9efee);

            }

        }
    }


    @Override
    public void onClick(View view) {

        Intent i=new Intent();
        switch (view.getId()){

            case R.id.titlebar_iv_right:
                // Taps before the data arrives are ignored. The record list is passed as a
                // Serializable extra under the details key that KakaCoinRecordActivity reads.
                if(coinInfo!=null){
                    i.putExtra("details",(Serializable)coinInfo.getInfos());
                    i.setClass(this, KakaCoinRecordActivity.class);
                    startActivity(i);

                }

                break;

            default:
                break;
        }

    }
}
