/*
 * Posts download notifications through NotificationManager, using custom RemoteViews layouts for
 * progress and failure. The progress notification is built on the first notificationing call and
 * kept in a field, so later calls only refresh its bar and label and re-post it under the given
 * ID. cancelNotify removes a notification by ID.
 */
package com.altevia.kkcredit.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.altevia.kkcredit.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 统一管理通知信息
 */
public class CommonNotification {

    NotificationManager notifyM;
    Notification notification;
    Notification notify;
    Context mContext;

    public CommonNotification(Context context) {
        this.mContext = context;
        notifyM = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 下载中的通知栏
     *
     * @param notifyID
     * @param totalLength
     * @param currentLength
     * @param process
     * @param pendingIntent
     */
    public void notificationing(int notifyID, int totalLength, int currentLength, String process, PendingIntent pendingIntent){
        // Icon, ticker text with process, and pendingIntent come from the first call only; later
        // calls with another process or intent do not change them.
        if(notification == null){
            notification = new Notification(R.mipmap.download_suc_logo, "正在下载"+process, System.currentTimeMillis());

            notification.icon = R.mipmap.download_suc_logo;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.when = System.currentTimeMillis();
            notification.contentView = new RemoteViews(mContext.getPackageName(), R.layout.notification_suc);
            if (pendingIntent != null) {
                notification.contentIntent = pendingIntent;
            }
        }
        // The bar turns indeterminate when totalLength is zero or negative; the label reads e.g.
        // "30/120" for 30 of 120.
        notification.contentView.setProgressBar(R.id.notifyBar, totalLength, currentLength, (totalLength <= 0));
        notification.contentView.setTextViewText(R.id.tv_notify_process, currentLength + "/" + totalLength);
        notifyM.notify(notifyID, notification);
    }

    /**
     * 成功下载后的通知栏，当前为空实现
     *
     * @param notifyID
     * @param length
     * @param path
     */
    public void notifySuccessed(int notifyID, int length, String path){
    }

    /**
     * 下载失败后的通知栏
     *  @param notifyID
     * @param iconResId
     * @param intent
     */
    public void notifyFailed(int notifyID,int iconResId,String message,String content,PendingIntent intent){
        SimpleDateFormat sdf = new SimpleDateFormat("hh:MM:ss");
        String time = sdf.format(new Date());
        // Unlike the progress notification, a new one is built on each call; posting it under the
        // progress notifyID replaces that entry.
        Notification failNotification = new Notification(R.mipmap.download_fail_logo, "下载失败", System.currentTimeMillis());
        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
        failNotification.flags = failNotification.FLAG_AUTO_CANCEL;
        failNotification.contentView = new RemoteViews(mContext.getPackageName(), R.layout.notification_fail);
        failNotification.contentView.setImageViewResource(R.id.notifyLog, iconResId);
        failNotification.contentView.setTextViewText(R.id.notifyMessage, "下载失败了，点击打开app重新下载");
        if (intent != null){
            failNotification.contentIntent = intent;
        }
        notifyM.notify(notifyID, failNotification);
    }

    /**
     * 取消通知
     *
     * @param notifyID
     */
    public void cancelNotify(int notifyID) {
        notifyM.cancel(notifyID);
    }
    
    
    
}
