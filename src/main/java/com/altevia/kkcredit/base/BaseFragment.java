/*
 * Base support Fragment with the same init sequence as the activity bases: init stores the host
 * activity and root view, loads UserInfo and ApplyProgressInfo, then runs initData, initViews and
 * initListeners. The title-bar methods search only inside the stored root view, so they do nothing
 * until init has set it. The info fields are re-fetched on each onResume, and nothing is saved to
 * or restored from instance state here.
 */
package com.altevia.kkcredit.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.util.LogUtils;

public class BaseFragment extends Fragment {
    private View rootView;
    private Activity activity;
    private Intent intent;
    public UserInfo userInfo;
    protected RelativeLayout backLayout;
    protected TextView titleText;
    public ApplyProgressInfo applyProgressInfo;


    /**
     * Subclasses call this with their inflated layout; rootView must be that layout because every
     * title-bar lookup searches it.
     */
    protected void init(Activity activity, View rootView){
        this.rootView = rootView;
        this.activity = activity;
        this.intent = this.activity.getIntent();
        this.userInfo = UserInfo.getInstance();
        applyProgressInfo = ApplyProgressInfo.getInstance();
        initData();
        initViews();
        initListeners();
    }

    // 获取状态栏高度
    public int getStatusBarHeight() {
        int result = 0;
        // Returns 0 when the platform has no status_bar_height dimen, since getIdentifier then
        // gives 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }
    @Override
    public void onResume() {
        super.onResume();
        userInfo = UserInfo.getInstance();
        applyProgressInfo = ApplyProgressInfo.getInstance();
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化视图
     */
    protected void initViews() {
    }

    /**
     * 初始化监听器
     */
    protected void initListeners() {
    }

    protected void setupTitleBar(android.view.View.OnClickListener onClickListener, String titleStr) {
        // A null rootView, meaning init has not run, makes the whole call a no-op.
        if (rootView != null) {
            backLayout = (RelativeLayout) rootView.findViewById(R.id.titlebar_rl_back);
            titleText = (TextView) rootView.findViewById(R.id.titlebar_txt_title);

            // The translucent flag goes on the host activity's window, since a fragment has no
            // window of its own; the spacer in the fragment's layout then takes the status bar
            // height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                LinearLayout paddingTop = (LinearLayout)rootView.findViewById(R.id.titlebar_ll_paddingTop);
                paddingTop.setVisibility(View.VISIBLE);
                LogUtils.log(getClass(), "" + getStatusBarHeight());
                LinearLayout.LayoutParams vlp = (LinearLayout.LayoutParams) paddingTop.getLayoutParams();
                vlp.height = getStatusBarHeight() ;
                paddingTop.setLayoutParams(vlp);
            }
            if (titleText != null){
                titleText.setText(titleStr);
            }
            // Null falls back to finishing the host activity, which setTitleText relies on.
            if (onClickListener == null) {
                onClickListener = new FragmentFinishListener(this);
            }
            if (backLayout != null){
                backLayout.setOnClickListener(onClickListener);
            }
        }
    }

    /**我的title**/
    protected void setupMineTitleBar(android.view.View.OnClickListener onClickListener, boolean isLogin) {
        if (rootView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Same spacer sizing as setupTitleBar but using the spacer id
                // titlebar_ll_paddingTop_mine; it neither reads nor sets the title text.
                LinearLayout paddingTop = (LinearLayout)rootView.findViewById(R.id.titlebar_ll_paddingTop_mine);
                paddingTop.setVisibility(View.VISIBLE);
                LogUtils.log(getClass(), "" + getStatusBarHeight());
                LinearLayout.LayoutParams vlp = (LinearLayout.LayoutParams) paddingTop.getLayoutParams();
                vlp.height = getStatusBarHeight() ;
                paddingTop.setLayoutParams(vlp);
            }
            if (onClickListener == null) {
                onClickListener = new FragmentCloseListener(this);
            }
        }
    }

    protected void setTitleText(String titleStr) {
        setupTitleBar(null, titleStr);
    }

    protected void hideBackButton(){
        if (rootView != null) {
            // Checks rootView first, so calling this before init has no effect.
            backLayout = (RelativeLayout) rootView.findViewById(R.id.titlebar_rl_back);
            if (backLayout != null){
                backLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public interface Callback {
        void call();
    }
}
