/*
 * Broadcast receiver for the app's download result actions. On the success action it opens the
 * named file through LogUtils.openFile and cancels the notification whose id came in the
 * "notifyId" extra. On the failure action it shows a network toast only when no usable network is
 * found. Whatever the action, it then calls App.getInstance().exitApp().
 */
package com.altevia.kkcredit.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.altevia.kkcredit.application.App;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtil;

public class DownLoadStateReceiver extends BroadcastReceiver {
    public static final String ACTION_DOWNLOAD_SUCCESSED = "com.kkcredit.download.successed";
    public static final String ACTION_DOWNLOAD_FAILED = "com.kkcredit.download.failed";
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Keeps the context of the latest broadcast in the public field.
        this.context = context;
        String action = intent.getAction();
        if (ACTION_DOWNLOAD_SUCCESSED.equals(action)) {
            // Without a "notifyId" extra the id falls back to 0, so notification 0 is cancelled.
            int notify_index = intent.getIntExtra("notifyId", 0);
            String fileName = intent.getStringExtra("fileName");
            LogUtils.openFile(context, fileName);
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notify_index);
        } else if (ACTION_DOWNLOAD_FAILED.equals(action)) {
            // A failed download while the network is usable shows no message.
            if (!isNetworkAvailable(context)) {
                ToastUtil.show("网络异常");
            }
        }

        // This runs for every broadcast received, including actions other than the two constants.
        App.getInstance().exitApp();
    }

    /**
     * Returns true only when a context is given, the connectivity service reports an active
     * network, and that network says it is available. A null context, no active network or any
     * exception gives false.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        if (mContext != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) mContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null) {
                    return info.isAvailable();
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
