/*
 * Hosts the credit inquiry flow as fragments swapped in one container without a back stack.
 * initData picks the first fragment from the creditOperationStatus extra. Each fragment is tagged
 * with its class's simple name, which is how handleBack recognizes it. The hardware back key goes
 * to handleBack, which moves from the bank card or question authentication fragment to the login
 * fragment and otherwise finishes the activity.
 */
package com.altevia.kkcredit.myservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseFragmentActivity;
import com.altevia.kkcredit.entities.ApplyProgressInfo;

/**
 * 查询征信.
 */
public class CreditInqueryActivity extends BaseFragmentActivity
{
    private Activity activity ;
    private Intent intent ;
    @Bind(R.id.titlebar_rl_back) RelativeLayout titlebarRlBack;
    private WindowManager windowManager ;

    protected ApplyProgressInfo applyProgressInfo ;
    private int status = 0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_inquery_activity_layout);

        activity = this ;
        ButterKnife.bind(this);
        init(this);
    }
    @Override
    protected void initData()
    {
        super.initData();
        intent = getIntent();
        //根据征信的状态,显示不同的fragment.
        int creditOperationStatus = getIntent().getIntExtra("creditOperationStatus", -1);
        showFragmentForStatus(creditOperationStatus);
    }
    @Override
    protected void initViews()
    {
        super.initViews();
        setTitleText("查询征信");
    }

    @Override
    protected void initListeners()
    {
        super.initListeners();
        titlebarRlBack.setOnClickListener(new CreditInqueryClickListener(this));
    }

    /**
     * A null bundle leaves any arguments already on the fragment untouched. The tag set below is
     * what findFragmentByTag in handleBack matches.
     */
    public void  replaceFragment(Fragment fragment ,Bundle bundle)
    {
        if (bundle != null)
            fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.creditInquery_fragment_container, fragment,fragment.getClass().getSimpleName());
        //这里,没有把当前的fragment添加到栈中,所以 后退的时候,只有两个界面展示.
        transaction.commit();
    }

    //返回键关闭,掉activity.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            //没有栈的概念,只能这样来判断,后退跳转到那个Fragment
            handleBack();
            // Consuming the key means the default back handling never runs; handleBack alone
            // decides what happens.
            return true ;
        }else{//调用父类方法,不拦截此事件
            return super.onKeyDown(keyCode, event);
        }
    }

    final void handleBack()
    {
        //退回到4.输入短信验证码,征信查询中,退回到3.输入手机号和征信账户密码:
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // Example: with MyBankCardAuthFragment visible, the login fragment is reused if still
        // registered under its tag, else created. With any other fragment showing, such as
        // MyCreditWaitAccessCodeFragment, the activity finishes.
        if(getSupportFragmentManager().findFragmentByTag("MyBankCardAuthFragment") != null && getSupportFragmentManager().findFragmentByTag("MyBankCardAuthFragment").isVisible()
                || getSupportFragmentManager().findFragmentByTag("MyCreditQuestionsAuthFragment") != null && getSupportFragmentManager().findFragmentByTag("MyCreditQuestionsAuthFragment").isVisible() )
        {
            //退回到3.输入手机号和征信账户密码
            Fragment newLoginFragment = getSupportFragmentManager().findFragmentByTag("CreditLoginFragment");
            if(newLoginFragment == null )
                newLoginFragment = new CreditLoginFragment();
            replaceFragment(newLoginFragment, null);
        }else {
            this.finish();
        }
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Nulls titlebarRlBack through CreditInqueryActivity$$ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     *
     * @param status = 1 跳转到3. 登录界面.
     *               = 2 跳转到4. 短信验证码界面. 查询征信中..
     */
    private void  showFragmentForStatus(int status)
    {
        Fragment fragment ;
        // Any status other than 2 opens the login fragment, so 1 and the fallback branch behave
        // the same.
        if(1 == status )
            fragment = new CreditLoginFragment() ;
        else if ( 2 == status )
            fragment = new MyCreditWaitAccessCodeFragment() ;
        else
            fragment = new CreditLoginFragment() ;
        replaceFragment(fragment,null);
    }

}
