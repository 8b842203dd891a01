package com.altevia.kkcredit.start;

import com.altevia.kkcredit.login.LoginActivity;

class NavigateRunnable implements Runnable{
	final LaunchActivity activity;
	
	NavigateRunnable(LaunchActivity act){
		activity=act;
	}
	@Override
	public void run() {
		// A missing or different stored appVer sends the user to the intro once and records the
		// current version code.
		if (!activity.prefs.getString("appVer", "").equals("" + activity.localVersionCode)) {
			// 跳转到引导页
			activity.intent.setClass(activity, IntroduceActivity.class);
			activity.prefs.putString("appVer", "" + activity.localVersionCode);
		}else {
			
			// 登录页
			if (!activity.autoLogin) {
				activity.intent.setClass(activity, LoginActivity.class);
			}else {
				// With autoLogin, requestLogin drives navigation, so nothing is started here and
				// the intent goes unused.
				activity.requestLogin();
				return;
			}
			
		}
		
		activity.startActivity(activity.intent);
		activity.finish();
	}
}
