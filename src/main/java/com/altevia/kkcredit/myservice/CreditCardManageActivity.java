/*
 * Shows the signed-in user's credit cards with a total. The list comes first from JSON cached in
 * SharedPreferences under the user id, then from a fresh server request. The user can open a card,
 * long-press it to reveal a delete action, or go to the add screen. A background task arrives
 * through onNewIntent as a task id and type; while that id is set, onStart skips the refresh and
 * the handler runs the poll runnable instead. showVerificationDialog collects an SMS code, image
 * code or separate password for a QueryGatherInfo, and sendVerificationCode posts it. onStop and
 * onDestroy stop the animations, blank the task fields and remove any pending poll.
 */
package com.altevia.kkcredit.myservice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.adapter.CreditCardManageAdapter;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.BankCard;
import com.altevia.kkcredit.entities.CCardFinancialInfo;
import com.altevia.kkcredit.entities.InputInfo;
import com.altevia.kkcredit.entities.QueryGatherInfo;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditCardManageActivity extends BaseActicity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    @Bind(R.id.lv_creidtcard_manage) ListViewForScrollView mLvCreditCardManage;
    @Bind(R.id.iv_loading_line) ImageView iv_loading_line;
    @Bind(R.id.iv_kakatu) ImageView iv_kakatu;
    @Bind(R.id.iv_circle) ImageView iv_circle;
    @Bind(R.id.tv_totalBalance) TextView tv_totalBalance;
    @Bind(R.id.ll_creditcard_add) LinearLayout ll_creditcard_add;

    Animation translateAnimation ,kakatuAnimation , circleAnimation ;
    /**
     * Both fields are filled from the latest intent in onNewIntent and blanked by resetTaskInfo. A
     * non-empty taskId is the only thing that makes onStart skip the cache-and-fetch refresh.
     */
    private String taskType,taskId;
    SharedPreferences preferences;
    /**
     * Holds the last list parsed by loadCards. The click and long-click handlers index it by row
     * position, so it must describe the same rows as the current adapter.
     */
    List<CCardFinancialInfo> cardList;
    ApiClient apiClient;
    CreditCardManageAdapter adapter;

    Handler handler = new Handler(); //开启后台轮询任务队列

    /**
     * onNewIntent schedules this runnable, and onStop and onDestroy remove it. Any pending post is
     * therefore dropped once the activity stops.
     */
    Runnable taskPollRunnable = new CreditCardManagePollTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_manage);
        ButterKnife.bind(this);
        super.init(this);
    }

    /**
     * Runs on each return to the foreground. Example: after onStop has blanked taskId, the next
     * onStart reads the cache for userInfo's user id. An empty cache shows a zero total with an
     * empty adapter; otherwise loadCards renders the cache. In both cases fetchCreditCardList then
     * requests the server list. This relies on initViews and initData having already set
     * preferences and apiClient.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //判断是否在后台请求完后，避免重复执行：
        if(!TextUtils.isEmpty(taskId)){
        }else {
            //若后台没有新的请求，就进行刷新
            String cardCacheJson = preferences.getString(userInfo.getUserId(), "");
            if (TextUtils.isEmpty(cardCacheJson)) {
                tv_totalBalance.setText("当前总额度：0.00");
                adapter = new CreditCardManageAdapter(CreditCardManageActivity.this, null);
                mLvCreditCardManage.setAdapter(adapter);
            } else {
                loadCards(cardCacheJson);
            }
            fetchCreditCardList();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The new values are stored even when empty, which overwrites any earlier task; only a
        // non-empty task id schedules the poll.
        taskId = intent.getStringExtra("task_id");
        taskType = intent.getStringExtra("taskType");
        if(!TextUtils.isEmpty(taskId)){
            // A zero delay still goes through the main-thread handler queue, so the poll runs
            // after onNewIntent returns rather than inside it.
            handler.postDelayed(taskPollRunnable,0); //若有新的请求，则轮询执行
        }
    }

    /**
     * Reads taskId and taskType from the fields, so it must run before resetTaskInfo blanks them.
     * The reply goes to CardManageQueryCallback.
     */
    final void queryGatherStatus()
    {
        UserInfo userInfo = UserInfo.getInstance();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        String url;
        paramsMap.put("taskId" , taskId);
        paramsMap.put("token" , userInfo.getToken());
        paramsMap.put("taskType" , taskType);

        // The flag is set on the shared apiClient; no other method here sets it back before later
        // requests.
        apiClient.setShowLoading(false);
        url = apiClient.getUrl("creditCard/queryGatherCreditCardStatus");
        apiClient.post(url , paramsMap , new CardManageQueryCallback(this));
    }
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    /**
     * Creates the single ApiClient used by every request method in this class and loads the three
     * animations from resources.
     */
    @Override
    protected void initData() {
        super.initData();
        setTitleText("信用卡管理");

        apiClient = new ApiClient(this);
        translateAnimation = AnimationUtils.loadAnimation(this,R.anim.animation_translate);
        kakatuAnimation= AnimationUtils.loadAnimation(this,R.anim.kakatu_animation_rotate);
        circleAnimation= AnimationUtils.loadAnimation(this,R.anim.circle_animation_rotate);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // onStart reads the user's cached card JSON from this file, keyed by user id, on every
        // start.
        preferences = getSharedPreferences("cacheJson", Context.MODE_PRIVATE);
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        // Only this view is given the activity as click listener, which is why onClick does not
        // check the view id.
        ll_creditcard_add.setOnClickListener(this);
    }

    /**
     * 获取信用卡列表
     */
    final void fetchCreditCardList() {
        // Sends only the user's token. CardManageRefreshCallback receives the response together
        // with the UserInfo instance.
        UserInfo userInfo = UserInfo.getInstance();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("token", userInfo.getToken());
        String url = apiClient.getUrl("creditCard/getCreditCardlist");
        apiClient.post(url, paramsMap,new CardManageRefreshCallback(this,userInfo));
    }

    /**
     * 展示信用卡列表
     *
     * @param json
     */
    public void loadCards(String json) {
        // Expects an object with a totalBalance string and a list array. Example:
        // {"totalBalance":"1200.00","list":[one card]} shows 当前总余额：1200.00 and one row. An empty
        // list falls to the zero branch, whatever totalBalance says.
        String totalBalance = JsonUtils.getString(json, "totalBalance");
        String list = JsonUtils.getString(json, "list");
        cardList = new ArrayList<CCardFinancialInfo>();
        cardList = JsonUtils.parseList(list, CCardFinancialInfo.class);

        if (null != cardList && cardList.size() != 0) {
            tv_totalBalance.setText("当前总余额：" + totalBalance);
            adapter = new CreditCardManageAdapter(this, cardList);
            mLvCreditCardManage.setAdapter(adapter);
            // Listeners are attached only while both are unset, so repeated loads do not register
            // them again. The activity handles both events itself.
            if (mLvCreditCardManage.getOnItemClickListener() == null
                    && mLvCreditCardManage.getOnItemLongClickListener() == null) {
                mLvCreditCardManage.setOnItemClickListener(this);
                mLvCreditCardManage.setOnItemLongClickListener(this);
            }
        } else {
            // The adapter gets a null list here, and cardList is left null or empty; both item
            // handlers check for this before indexing.
            tv_totalBalance.setText("当前总额度：0.00");
            adapter = new CreditCardManageAdapter(CreditCardManageActivity.this, null);
            mLvCreditCardManage.setAdapter(adapter);
        }
    }

    /**
     * 点击item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Skips the zero-card state. Otherwise the tapped row's financial id is passed to the
        // details screen as cCardFinancialId.
        if (null == cardList || cardList.size() == 0) return;
        Intent intent = new Intent(this, CreditCardDetailsActivity.class);
        intent.putExtra("cCardFinancialId", cardList.get(position).getCcardFinancialId());
        startActivity(intent);
    }

    /**
     * 长按获得删除图标
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns true on both paths, so the long press is consumed and no item click follows it.
        // The row's item_box plays the rotate animation and its delete icon becomes visible. The
        // icon's listener receives the card, its BankCard and both views.
        if (null == cardList || cardList.size() == 0) return true;
        final ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.animation_rotate);
        final LinearLayout item_box = (LinearLayout) view.findViewById(R.id.item_box);
        item_box.startAnimation(animation);
        iv_delete.setVisibility(View.VISIBLE);
        CCardFinancialInfo cCardFinancialInfo = cardList.get(position);
        final BankCard bankCard = cCardFinancialInfo.getBankCard();
        iv_delete.setOnClickListener(new CardDeleteClickListener(CreditCardManageActivity.this, bankCard, cCardFinancialInfo, item_box, iv_delete));
        return true;
    }

    /**
     * Posts one card's id under the plural key cCardFinancialIds, along with the token.
     * CardManageResultCallback handles the reply.
     */
    void deleteCard(CCardFinancialInfo cCardFinancialInfo) {
        UserInfo userInfo = UserInfo.getInstance();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("cCardFinancialIds", cCardFinancialInfo.getCcardFinancialId());
        paramsMap.put("token", userInfo.getToken());
        String url = apiClient.getUrl("creditCard/deleteCreditCard");
        apiClient.post(url, paramsMap, new CardManageResultCallback(this));
    }


    /**
     * Repeats onStop's cleanup, then cancels outstanding requests. apiClient is null-checked
     * because it exists only after initData has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearLoadingAnimations();
        resetTaskInfo();
        handler.removeCallbacks(taskPollRunnable);
        if(apiClient!=null)
        apiClient.cancelRequests();
    }


    /**
     * Configures the dialog by the input type. sms and idpPass hide the image view; img shows it
     * with the decoded input value. Any other type keeps the layout's default texts.
     */
    void showVerificationDialog(QueryGatherInfo queryGatherInfo) {

        LayoutInflater factory = LayoutInflater.from(CreditCardManageActivity.this);
        View dialogView = factory.inflate(R.layout.verification_code_dialog_layout, null);
        TextView title = (TextView) dialogView.findViewById(R.id.tv_title);
        ImageView iv_code = (ImageView) dialogView.findViewById(R.id.iv_vertification_code);
        final EditText editText = (EditText) dialogView.findViewById(R.id.et_input_vertification_code);
        SimpleDraweeView img_vertificationCode = (SimpleDraweeView) dialogView.findViewById(R.id.img_vertificationCode);
        Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) dialogView.findViewById(R.id.btn_sure);


        final InputInfo inputInfo = queryGatherInfo.getInput();
        final String type = inputInfo.getType();
        if ("sms".equals(type)) {
            title.setText("短信验证码");
            iv_code.setBackgroundResource(R.mipmap.code);
            editText.setHint("短信验证码");
            img_vertificationCode.setVisibility(View.INVISIBLE);

        } else if ("img".equals(type)) {
            title.setText("图片验证码");
            iv_code.setBackgroundResource(R.mipmap.code);
            editText.setHint("图片验证码");
            img_vertificationCode.setVisibility(View.VISIBLE);
            String value = inputInfo.getValue();
            //设置验证码图片的bitmap
            Bitmap bitmap = LogUtils.toBitmap(value);
            img_vertificationCode.setImageBitmap(bitmap);

        } else if ("idpPass".equals(type)) {
            title.setText("独立密码");
            iv_code.setBackgroundResource(R.mipmap.separate_password);
            editText.setHint("独立密码");
            img_vertificationCode.setVisibility(View.INVISIBLE);
        }

        // The custom view is set on the created dialog rather than on the builder. Both button
        // listeners receive the dialog, and the confirm listener also gets the input info, the
        // edit field and queryGatherInfo.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        dialog.setView(dialogView);

        btn_cancel.setOnClickListener(new CardManageDialogDismissListener(this, dialog));

        //点击后,发送验证码.
        btn_sure.setOnClickListener(new CardManageVerifyClickListener(this,inputInfo,editText,queryGatherInfo,dialog));
        dialog.setCanceledOnTouchOutside(false);//设置点击对话框外部是否消失
        dialog.show();
    }

    /**
     * 发送验证码
     */
    void sendVerificationCode(QueryGatherInfo queryGatherInfo, String verificationCode) {
        // Takes the task id and type from queryGatherInfo rather than from the fields, so it does
        // not depend on resetTaskInfo. The entered text goes under input, and
        // CardManageStartPollCallback handles the reply.
        UserInfo userInfo = UserInfo.getInstance();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("taskId", queryGatherInfo.getTask_id());
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("input", verificationCode);
        paramsMap.put("taskType", queryGatherInfo.getTasktype());

        apiClient.post(apiClient.getUrl("creditCard/sendVerificationCode"), paramsMap, new CardManageStartPollCallback(this));
    }

    /**
     * Returns false for null or empty input, showing a toast specific to sms, img or idpPass. An
     * unknown type still returns false, just without a toast. Any non-empty text, even spaces,
     * passes.
     */
    public boolean validateInput(String type, String verificationCode) {
        if (TextUtils.isEmpty(verificationCode)) {
            if ("sms".equals(type)) {
                ToastUtils.showToast(CreditCardManageActivity.this, "请输入短信验证码");
            } else if ("img".equals(type)) {
                ToastUtils.showToast(CreditCardManageActivity.this, "请输入图片验证码");

            } else if ("idpPass".equals(type)) {
                ToastUtils.showToast(CreditCardManageActivity.this, "请输入独立密码");
            }
            return false;
        }
        return true;
    }

    /**
     * Blanking taskId here means the next onStart refreshes from cache and server unless a new
     * intent sets a task id again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        clearLoadingAnimations();

        resetTaskInfo();

        handler.removeCallbacks(taskPollRunnable);

    }

    /**
     * iv_loading_line and iv_circle are hidden as well as stopped. iv_kakatu only has its
     * animation cleared and keeps its visibility.
     */
    final void clearLoadingAnimations() {
        iv_loading_line.clearAnimation();
        iv_loading_line.setVisibility(View.GONE);
        iv_kakatu.clearAnimation();
        iv_circle.setVisibility(View.GONE);
        iv_circle.clearAnimation();
    }
    /**
     * Sets empty strings rather than null. TextUtils.isEmpty treats both alike, and a later
     * queryGatherStatus call would send these empty values.
     */
    final void resetTaskInfo()
    {
         taskId = "";
         taskType = "";
    }

    /**
     * Any click delivered here opens the add screen.
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(this,CreditCardManageAddActivity.class));
    }
}
