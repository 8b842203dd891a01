/*
 * Hosts four bottom tabs (home, credit, service, mine). Each is a TabItem that pairs an icon, its
 * off and on images and a fragment, keyed by the tab layout's view id. switchTab is the one path
 * for showing a tab: it replaces the container's fragment and moves the selected icon. The credit
 * tab's fragment is not fixed. createCreditFragment picks one from the shared UserInfo, and
 * clicks, onResume, the fragment callbacks and onNewIntent install a new one when that pick
 * changes type. Extras on a new intent can jump to home or credit, start a credit request on the
 * home fragment, or force a credit rebuild.
 */
package com.altevia.kkcredit.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.application.App;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.base.BaseFragmentActivity;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.fragments.AddCreditFragment;
import com.altevia.kkcredit.fragments.CreditListFragment;
import com.altevia.kkcredit.fragments.HomeFragment;
import com.altevia.kkcredit.fragments.LoanFragment;
import com.altevia.kkcredit.fragments.MyFragment;
import com.altevia.kkcredit.fragments.OverdueFragment;
import com.altevia.kkcredit.fragments.RepaymentFragment;
import com.altevia.kkcredit.fragments.ServiceFragment;

import java.util.HashMap;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener,
		BaseFragment.Callback, LoanFragment.LoanCallback {

	private class TabItem {
		private ImageView icon;
		public Fragment fragment;
		/**
		 * Two drawable ids: index 0 is the unselected image and index 1 the selected one.
		 */
		private Integer[] iconStates;

		public TabItem(ImageView icon, Integer[] vals, Fragment frgmentObj) {
			this.icon = icon;
			this.iconStates = vals;
			this.fragment = frgmentObj;
		}

		public void setSelected(boolean state) {
			int val = state ? iconStates[1] : iconStates[0];
			this.icon.setImageResource(val);
		}
	}

	private UserInfo user;
	/**
	 * Set from the "refreshSelf" extra in onNewIntent and cleared by syncCreditFragment. It forces
	 * a new credit fragment even when its type has not changed.
	 */
	private boolean refreshPending = false;
	private TabItem currentTab;
	@Bind(R.id.main_tabHome)
	RelativeLayout homeTabReLayout;
	@Bind(R.id.main_tabCredit)
	RelativeLayout creditTabReLayout;
	@Bind(R.id.main_tabService)
	RelativeLayout serviceTabReLayout;
	@Bind(R.id.main_tabMine)
	RelativeLayout mineTabReLayout;

	/**
	 * Keyed by each tab layout's view id, so onClick can find a tab straight from v.getId().
	 */
	private HashMap<Integer, TabItem> tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity_layout);
		// Binding must happen before anything uses the four layout fields, such as initListeners.
		ButterKnife.bind(this);
		super.init(this);
	}

	@Override
	protected void initData() {
		super.initData();
		// user must be set before the credit TabItem is built below, because createCreditFragment
		// reads it.
		user = UserInfo.getInstance();
		tabs = new HashMap<>();
		tabs.put(
				R.id.main_tabHome,
				new TabItem(findViewById(R.id.main_imgHome),
						new Integer[] { R.mipmap.home_index_off,
								R.mipmap.home_index_on }, new HomeFragment()));
		tabs.put(
				R.id.main_tabCredit,
				new TabItem(findViewById(R.id.main_imgCredit),
						new Integer[] { R.mipmap.home_card_off,
								R.mipmap.home_card_on }, createCreditFragment()));
		tabs.put(
				R.id.main_tabMine,
				new TabItem(findViewById(R.id.main_imgMine),
						new Integer[] { R.mipmap.home_my_off,
								R.mipmap.home_my_on }, new MyFragment()));
		tabs.put(R.id.main_tabService,
				new TabItem(findViewById(R.id.main_imgService),
						new Integer[] { R.mipmap.service_off,
								R.mipmap.service_on }, new ServiceFragment()));
		// currentTab must be non-null before the first switchTab, which deselects it. Here home is
		// deselected and then reselected, so it ends up selected.
		currentTab = tabs.get(R.id.main_tabHome);
		switchTab(currentTab);
	}

	@Override
	protected void initViews() {
		super.initViews();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		homeTabReLayout.setOnClickListener(this);
		creditTabReLayout.setOnClickListener(this);
		serviceTabReLayout.setOnClickListener(this);
		mineTabReLayout.setOnClickListener(this);

	}

	private void switchTab(TabItem tab) {
		// Each switch goes onto the back stack. The old icon is deselected before the new one is
		// selected, so re-showing the current tab leaves its icon on.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.main_fragment_container, tab.fragment);
		ft.addToBackStack(null);
		ft.commit();
		currentTab.setSelected(false);
		tab.setSelected(true);
		currentTab = tab;
	}

	/**
	 * 通过index切换到指定页面
	 */
	public void switchTabByIndex(int index) {
		TabItem tab;
		// Only 1 (home) and 2 (credit) are mapped, and any other index changes nothing. The
		// current tab is not shown again.
		switch (index) {
		case 1:
			tab = tabs.get(R.id.main_tabHome);
			if (currentTab != tab) {
				switchTab(tab);
			}
			break;
		case 2:
			tab = tabs.get(R.id.main_tabCredit);
			if (currentTab != tab) {
				switchTab(tab);
			}
			break;
		}
	}

	@Override
	public void onCreditListRequested() {
		// This instance exists only for the class-name comparison. It is installed, and the credit
		// tab shown from any tab, only if the credit tab holds another fragment type.
		CreditListFragment creditListFragment = new CreditListFragment();
		Fragment tabFrg = tabs.get(R.id.main_tabCredit).fragment;
		// only replace when the fragment type changed
		if (tabFrg != null && !creditListFragment.getClass().getSimpleName()
				.equals(tabFrg.getClass().getSimpleName())) {
			tabs.get(R.id.main_tabCredit).fragment = creditListFragment;
			switchTab(tabs.get(R.id.main_tabCredit));
		}
	}

	@Override
	public void call() {
		// Same check against createCreditFragment's current pick. For example, if the first
		// order's status moves from "1" to "2" with no late days, the LoanFragment gives way to a
		// RepaymentFragment.
		Fragment creditFragment = createCreditFragment();
		Fragment tabFrg = tabs.get(R.id.main_tabCredit).fragment;
		if (tabFrg != null && !creditFragment.getClass().getSimpleName()
				.equals(tabFrg.getClass().getSimpleName())) {
			tabs.get(R.id.main_tabCredit).fragment = creditFragment;
			switchTab(tabs.get(R.id.main_tabCredit));
		}
	}

	@Override
	public void onClick(View v) {

		// The credit fragment is replaced before the lookup below, so switching shows the new one.
		// If credit is already current, the new fragment is shown here directly.
		if (R.id.main_tabCredit == v.getId()) {
			Fragment creditFragment = createCreditFragment();
			Fragment tabFrg = tabs.get(R.id.main_tabCredit).fragment;
			// only replace when the fragment type changed
			if (tabFrg != null && !creditFragment.getClass().getSimpleName()
					.equals(tabFrg.getClass().getSimpleName())) {
				tabs.get(R.id.main_tabCredit).fragment = creditFragment;
				if (currentTab == tabs.get(R.id.main_tabCredit)) {
					switchTab(currentTab);
				}
			}
		}

		TabItem tab = tabs.get(v.getId());
		// Clicking the tab that is already current does not replace its fragment again.
		if (currentTab != tab) {
			switchTab(tab);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 退出
		boolean flg=false;
		// While an action sheet is showing on the add-card or card-list fragment, the key goes to
		// the base activity and its result is returned.
		if((currentTab.fragment instanceof AddCreditFragment) && ((AddCreditFragment)currentTab.fragment).isActionSheetShowing){
			flg=super.onKeyDown(keyCode, event);
		}else if((currentTab.fragment instanceof CreditListFragment) && ((CreditListFragment)currentTab.fragment).isActionSheetShowing){
			flg=super.onKeyDown(keyCode, event);
		}else{
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				App.getInstance().exitOnBackPress(this);
			}
			// Every other key, back or not, is consumed here. Only BACK leads to exitOnBackPress.
			flg=true;
		}

		return flg;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Rechecking on each resume lets a change in UserInfo's orders or cards, or a pending
		// refresh, take effect when the screen comes back.
		syncCreditFragment();
	}

	private void syncCreditFragment() {
		Fragment creditFragment = createCreditFragment();
		// && binds tighter than ||, so refreshPending alone forces the rebuild. For example, a
		// user who now has both card types while the tab holds AddCreditFragment gets a
		// CreditListFragment, and the credit tab is shown.
		Fragment tabFrg = tabs.get(R.id.main_tabCredit).fragment;
		// only replace when the fragment type changed or a refresh was requested
		if (tabFrg != null && !creditFragment.getClass().getSimpleName()
				.equals(tabFrg.getClass().getSimpleName()) || refreshPending) {
			tabs.get(R.id.main_tabCredit).fragment = creditFragment;
			switchTab(tabs.get(R.id.main_tabCredit));
			refreshPending = false;
		}
	}

	/**
	 * 根据用户状态决定切换到那个状态的fragment
	 * 
	 */
	private Fragment createCreditFragment() {
		Fragment resFragment = null;
		if(user!=null){
			// Only the first order decides. Status "1" gives LoanFragment. "2" or "3" gives
			// OverdueFragment when lateDays > 0 and RepaymentFragment otherwise. With no orders, a
			// missing or empty credit-card or deposit-card list gives AddCreditFragment, and both
			// present gives CreditListFragment.
			if (user.getOrders() != null && !user.getOrders().isEmpty()) {
				String orderStatus = user.getOrders().get(0).getOrderStatus();
				if ("1".equals(orderStatus)) {
					resFragment = new LoanFragment();
				} else if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
					if (user.getOrders().get(0).getOverdueInfo() != null
							&& user.getOrders().get(0).getOverdueInfo().getLateDays() > 0) {
						// 有逾期天数,认为逾期，显示逾期页面
						resFragment = new OverdueFragment();
					} else {
						// 没有逾期天数
						resFragment = new RepaymentFragment();
					}
				}
			} else if (user.getCreditCards() == null || user.getCreditCards().isEmpty() || user.getDepositsCards() == null
					|| user.getDepositsCards().isEmpty()) {
				// 没信用卡 或者 没存储卡
				// 添加信用卡页面
				resFragment = new AddCreditFragment();
			} else {// 有信用卡、有储蓄卡
				// 信用卡列表
				resFragment = new CreditListFragment();
			}
		}

		// A null user or an order status outside "1" to "3" lands here, so the result is never
		// null.
		if (resFragment == null) {
			resFragment = new AddCreditFragment();
		}
		return resFragment;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The home tab's fragment is always the HomeFragment from initData, because only the
		// credit tab's fragment is ever reassigned.
		if (intent.getBooleanExtra("getCredit", false)) {
			((HomeFragment) tabs.get(R.id.main_tabHome).fragment)
					.requestCredit();

		}
		// Any fragmentNum other than -1 selects the credit tab.
		if (-1 != intent.getIntExtra("fragmentNum", -1)) {
			switchTabByIndex(2);
		}

		// This is written on every new intent, so an intent without the extra clears an earlier
		// request that was not yet applied. onResume, which follows onNewIntent, reads it.
		refreshPending = intent.getBooleanExtra("refreshSelf", false);
		if (intent.getBooleanExtra("goToHome", false)) {
			// Checked last, so home wins when fragmentNum is also present.
			switchTabByIndex(1);
		}

	}

}
