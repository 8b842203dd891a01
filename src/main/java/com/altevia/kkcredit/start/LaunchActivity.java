/*
 * Splash screen that checks the server for a newer app version and newer enum data before moving
 * on. onResume sends the resource request unless a network dialog is up. That reply decides
 * whether to fetch the latest version info and the enums, and every reply passes through
 * RequestHandler. jumpIfReady posts navigation only once versionChecked and enumLoaded are both
 * true, padded so the splash lasts at least two seconds. A newer app version leaves the user in an
 * update or install dialog instead. The login and routing helpers are package-private for helper
 * classes, such as LoginCallback and NavigateRunnable, that receive this activity.
 */
package com.altevia.kkcredit.start;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.application.App;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.PreferenceHelper;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.entities.VersionsUpdateInfo;
import com.altevia.kkcredit.login.LoginActivity;
import com.altevia.kkcredit.register.WeiXinBindActivity;
import com.altevia.kkcredit.view.UpdateProcessDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class LaunchActivity extends BaseActicity {
   /**
    * Minimum splash time in milliseconds, enforced by jumpIfReady.
    */
   private final int SPLASH_DELAY = 2000; //delay 2S
   private ImageView splashImage;
   private Bitmap splashBitmap;
    /**
     * Set once a no-network or failure dialog is shown. While it is true, onResume sends no
     * request and onFailure shows no second dialog.
     */
    boolean networkDialogShown = false;
   private ApiClient httpClient;
   PreferenceHelper prefs;
   String loginName;
   Intent intent;
    int localVersionCode;
    private int localEnumVersion;
    /**
     * versionChecked and enumLoaded together gate navigation; navigated stops jumpIfReady once it
     * is true.
     */
    boolean versionChecked = false, navigated = false;
    private boolean enumLoaded = false, apkDownloaded = false;
   String downloadUrl;
   /**
    * Built in parseVersionInfo. cachePath ends with a separator, so the two values concatenate
    * directly into the apk path.
    */
   StringBuffer cachePath, apkFileName;
    Boolean autoLogin;
   private Dialog updateDialog;
   private UpdateProcessDialog progressDialog;
   private String token = "", awardStatus = "";
   private long startTime, endTime;
   private String[] updateNotes;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      int flag = getIntent().getFlags();
      // finish in onCreate makes Android skip onStart and onResume and go straight to onDestroy.
      // That is why onDestroy null-checks fields that init never set.
      if ((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
         // Activity was brought to front and not created
         finish();
         return;
      } else {
         super.init(this);
      }
   }

   @Override
   protected void initData() {
      super.initData();
      intent = new Intent();
      httpClient = new ApiClient(this);
      // onDestroy sets this back to true and calls cancelAll.
      httpClient.setCanceled(false);
      prefs = PreferenceHelper.getInstance(this);
   }

   @Override
   protected void initViews() {
      super.initViews();
      startTime = System.currentTimeMillis();
      loginName = PreferenceHelper.getInstance(this).getString("loginName", "");
      autoLogin = PreferenceHelper.getInstance(this).getBoolean("autoLogin", false);
   }

   @Override
   protected void initListeners() {
      super.initListeners();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      ButterKnife.unbind(this);
      if (httpClient != null) {
         httpClient.setCanceled(true);
         httpClient.cancelAll();
      }
      if (splashBitmap != null) {
         splashBitmap.recycle();
         splashBitmap = null;
         System.gc();
      }
   }

   private void requestResource() {
      Map<String, Object> params = new WeakHashMap<>();
      params.put("appName", "KKCredit");
      String api = httpClient.getUrl("resource");
      // The reply is handled as type 1000 by handleVersionCheck.
      httpClient.sendRequest(api, params, new RequestHandler(1000));
   }

   private void requestLastVersion() {
      Map<String, Object> params = new WeakHashMap<>();
      String api = "";
      params.put("appName", "KKCredit");
      params.put("platform", "Android");
        api = httpClient.getUrl("lastversions");
      // The reply is handled as type 1002 by parseVersionInfo.
      httpClient.sendRequest(api, params, new RequestHandler(1002));
   }

   private void requestEnums() {
      Map<String, Object> params = new WeakHashMap<>();
      String api = "";
      params.put("appName", "KKCredit");
      api = httpClient.getUrl("getenums");
      // The reply is handled as type 1001, which stores the enum data and sets enumLoaded.
      httpClient.sendRequest(api, params, new RequestHandler(1001));
   }

   @Override
   protected void onResume() {
      super.onResume();
      boolean isNetworkAvail = ApiClient.isNetworkAvailable(this);
      // With no network, the dialog offers settings or exit and no request is sent.
      if (!isNetworkAvail) {
         ToastUtils.showDialog(this, "当前无网络，是否设置？", positiveListener, negativeListener, "设置", "退出", false, false);
         networkDialogShown = true;
      }
      // This runs on every resume until both checks finish, so coming back from the settings
      // screen restarts the sequence from the resource request.
      if (!networkDialogShown && !(versionChecked && enumLoaded)) {
         requestResource();
      }
   }

   final void jumpIfReady() {
      // Called after every successful reply; nothing happens until both flags are true.
      if (enumLoaded && versionChecked && !navigated) {
         endTime = System.currentTimeMillis();
         long delay = 0;
         // For example, being ready after 500 ms gives a 1500 ms delay, and being ready after 3000
         // ms gives no delay.
         if (endTime - startTime < SPLASH_DELAY) {
            delay = SPLASH_DELAY - (endTime - startTime);
         }
         // new Handler() uses the current thread's looper, so jumpIfReady must be called from a
         // looper thread such as the main thread.
         new Handler().postDelayed(new NavigateRunnable(this), delay);
      }
   }

   private void handleVersionCheck(String result) {
        localVersionCode = LogUtils.getVersionCode(this);
        // Stored as a string, defaulting to -1, so any server enum version of 0 or more triggers a
        // fetch on first launch.
        localEnumVersion = Integer.valueOf(prefs.getString("sysEnumVersion", "-1"));
        // An empty reply sets neither flag, so navigation does not happen from it.
        if (!TextUtils.isEmpty(result)) {
            // parseInt throws NumberFormatException if the value is not an integer string.
            GlobalState.newestVersionCode = Integer.parseInt(JsonUtils.getValue(result, "compareNoAndroid"));
            if (GlobalState.newestVersionCode > localVersionCode) {
                requestLastVersion();
            } else {
                versionChecked = true;
            }
            int enumVersion = Integer.parseInt(JsonUtils.getValue(result, "sysEnumVer"));
            if (enumVersion > localEnumVersion) {
                requestEnums();
            } else {
                enumLoaded = true;
            }
        }
   }

    private void saveEnumInfo(int lastVersion, String result) {
        // The whole reply is kept together with its version, so later launches skip the fetch
        // until the server's enum version grows.
        prefs.putString("sysEnumInfo", result);
        prefs.putString("sysEnumVersion", String.valueOf(lastVersion));
    }

    /**
     * Returns true only when the reply cannot be parsed, which lets navigation proceed. A parsed
     * reply returns false and leaves the user in a dialog.
     */
    private boolean parseVersionInfo(String result) {
        VersionsUpdateInfo updateInfo = JsonUtils.parseObject(result, VersionsUpdateInfo.class);
        if (updateInfo != null) {
            cachePath = new StringBuffer();
            cachePath.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            cachePath.append("/KKCreditCache/file");
            cachePath.append(File.separator);
            downloadUrl = updateInfo.getDownloadUrl();
            apkDownloaded = prefs.getBoolean("downLoadSucc", false);
            String newestVersion = updateInfo.getNewestVer();
            String explain = updateInfo.getExplain();
            // The literal text null, or an empty explain, becomes a single placeholder note.
            String notes = "null".equals(explain) || TextUtils.isEmpty(explain) ? "无" : explain;
            // The regex matches a literal backslash followed by n, so text a\nb with a real
            // backslash splits into a and b. Real newline characters are not split.
            updateNotes = notes.split("\\\\n");
            apkFileName = new StringBuffer();
            apkFileName.append("KKCredit");
            apkFileName.append("_v");
            apkFileName.append(newestVersion);
            apkFileName.append(".apk");
            // For example, a newest version of 2.1 gives a file named ..._v2.1.apk inside
            // cachePath.
            String path = "" + cachePath + apkFileName;
            File apkFile = new File(path);
            boolean exists = apkFile.exists();
            // An existing file counts only together with the downLoadSucc flag that
            // DownloadService sets after a finished download. Otherwise the flag is cleared and
            // the update is offered again.
            if (exists && apkDownloaded) {
                showInstallDialog(path);
            } else {
                prefs.putBoolean("downLoadSucc", false);
                // Shows at most one update dialog per activity instance.
                if (updateDialog == null) {
                    showUpdateDialog();
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is reported as consumed by returning true, so back goes only through the app's
        // exit helper.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        App.getInstance().exitOnBackPress(this);
        }
        return true;
    }

   final void saveUserInfo(String result) {
      // Fills in the local login name and login time. token and awardStatus are kept for
      // navigateAfterLogin.
      UserInfo ui = JsonUtils.parseObject(result, UserInfo.class);
      ui.setLoginName(loginName);
      ui.setLoginTime(System.currentTimeMillis());
      ui.setIsSigning(false);
      token = ui.getToken();
      awardStatus = ui.getAwardStatus();
      userInfo.setUserInfo(ui);
   }

   final void requestLogin() {
      String api = httpClient.getUrl("login");
      Map<String, Object> params = new HashMap<>();
      params.put("loginName", loginName);
      params.put("deviceNo", LogUtils.getDeviceId(this));
      // Sends an empty password with loginMode 2, together with the device id.
      params.put("loginPwd", "");
      params.put("loginMode", 2);
      httpClient.sendRequest(api, params, new LoginCallback(this));
   }

   final void navigateAfterLogin() {
      // Status 1 first requests the initAmount data; any other status goes straight to the main
      // screen.
      if ("1".equals(awardStatus)) {
         Map<String, Object> params = new HashMap<>();
         params.put("token", token);
         String api = httpClient.getUrl("initAmount");
         httpClient.sendRequest(api, params, new ApplyProgressCallback(this));
      } else {
         gotoMain();// 首页首个界面进入
      }
   }

   /**
    * Returns true only for status 1. Status 3 opens the bind screen and finishes, 2 and 4 toast
    * the server's description, and any other value does nothing.
    */
   boolean handleAwardStatus(String awardStatus, String awardStatusDesc) {
      boolean mark = false;
      if ("1".equals(awardStatus)) {
         mark = true;
      } else if ("3".equals(awardStatus)) {
         intent.setClass(this, WeiXinBindActivity.class);
         startActivity(intent);
         finish();
      } else if ("2".equals(awardStatus)) {
         ToastUtils.showToast(this, awardStatusDesc);
      } else if ("4".equals(awardStatus)) {
         ToastUtils.showToast(this, awardStatusDesc);
      }
      return mark;
   }

   final void gotoMain() {
        ToastUtils.showToast(this, "登录成功");
      // Every navigation method reuses the same intent object and only changes its target class.
      intent.setClass(this, MainActivity.class);
      startActivity(intent);
      finish();
   }

   final void gotoLogin() {
       intent.setClass(this, LoginActivity.class);
       startActivity(intent);
       finish();
   }

    void updateApplyProgress(ApplyProgressInfo progressInfo) {
        applyProgressInfo.setApplyProgressInfo(progressInfo);
    }

    private void showUpdateDialog() {
        AlertDialog.Builder updateBuilder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled by back or by an outside touch, so only its two buttons
        // close it.
        updateBuilder.setTitle("检测到有新版本，是否立即下载更新？");
        updateBuilder.setMessage(buildUpdateNotes());
        updateBuilder.setPositiveButton("立即更新", new UpdateClickListener(this));
        updateBuilder.setNegativeButton("下次再说", new DismissClickListener(this));
        updateDialog = updateBuilder.create();
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        updateDialog.setOnCancelListener(new UpdateDialogCancelListener(this));
        updateDialog.show();
    }

    private void showInstallDialog(String path) {
        AlertDialog.Builder installBuilder = new AlertDialog.Builder(this);
        installBuilder.setTitle("检测到你已下载了新版本，是否立即安装更新？");
        installBuilder.setMessage(buildUpdateNotes());
        installBuilder.setPositiveButton("立即安装", new MessageClickListener(this, path));
        installBuilder.setNegativeButton("下次再说", new CancelClickListener(this));
        updateDialog = installBuilder.create();
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        updateDialog.setOnCancelListener(new BackExitCancelListener(this));
        updateDialog.show();
    }

    private String buildUpdateNotes() {
        // Puts each note on its own line under a heading. updateNotes must already be set by
        // parseVersionInfo.
        StringBuffer sb = new StringBuffer();
        sb.append("更新内容：");
        for (String item : updateNotes) {
            sb.append("\n");
            sb.append(item);
        }
        return sb.toString();
    }

    private void showProgressDialog() {
        progressDialog = UpdateProcessDialog.showProgressDialog(this, 100, new UpdateCancelListener(this), false);
    }

    /**
     * Shared by the no-network dialog in onResume and the failure dialog in RequestHandler.
     */
    DialogInterface.OnClickListener positiveListener = new SettingsClickListener(this);
    DialogInterface.OnClickListener negativeListener = new ExitClickListener(this);

    // request types: 1000 resource, 1001 enums, 1002 last version
    class RequestHandler implements ResponseCallback {
        private int requestType;

        public RequestHandler(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onSuccess(String result) {
            LogUtils.log(getClass(), "result = " + result);
            switch (requestType) {
                case 1000:
                    handleVersionCheck(result);
                    break;
                case 1001:
                    // Integer.valueOf throws if the lastVersion value is not numeric.
                    int lastVersion = Integer.valueOf(JsonUtils.getValue(result, "lastVersion"));
                    saveEnumInfo(lastVersion, result);
                    enumLoaded = true;
                    break;
                case 1002:
                    // Stays false when a dialog was shown, so this reply does not trigger
                    // navigation.
                    versionChecked = parseVersionInfo(result);
                    break;
            }
            // Called after every reply type, because an earlier reply may already have set the
            // other flag.
            jumpIfReady();
        }

        @Override
        public void onFailure(String result) {
            // The dialog's settings button leads back through onResume, which asks again.
            if (!networkDialogShown) {
                ToastUtils.showDialog(LaunchActivity.this, result, positiveListener, negativeListener, "设置", "退出", false, false);
                networkDialogShown = true;
            }
        }
    }
}
