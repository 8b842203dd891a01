/*
 * Downloads a file named by the starting intent on a background thread, shows progress in a
 * notification, and broadcasts the saved path when done. onStartCommand copies the url, file name
 * and directory into fields and records the url in downloadQueue, so a repeated start for the same
 * url only shows a toast. startDownload hands those fields to a new DownloadTask, which writes the
 * stream to savePath plus fileName. On success the task sets a preference flag, frees the url,
 * broadcasts and stops the service. On any exception or error it frees the url, cancels the
 * notification, closes the streams and exits the app.
 */
package com.altevia.kkcredit.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.application.App;
import com.altevia.kkcredit.util.PreferenceHelper;
import com.altevia.kkcredit.util.ToastUtil;
import com.altevia.kkcredit.start.LaunchActivity;
import com.altevia.kkcredit.view.CommonNotification;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class DownloadService extends Service {

    public static final int STATUS_DOWNLOADING = 0x02;
    public static final int STATUS_FAILED = 0x03;

    /**
     * Urls with a running task. They are added in onStartCommand and removed by the task on both
     * success and failure, so the same url is accepted again afterwards.
     */
    ArrayList<String> downloadQueue = new ArrayList<>();//保存下载的url
    /**
     * Values from the most recent start intent. startDownload reads them when it builds a task,
     * and the task keeps its own copies, so a later start does not change a running task.
     */
    private String downloadUrl, fileName,apkPath;

    @Override
    public IBinder onBind(Intent intent) {
        // A started-only service: returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is what a sticky restart delivers. In that case the fields keep whatever
        // they last held, and the task is built with isDownload false.
        boolean isDownload = false;
        if (intent != null) {
            downloadUrl = intent.getStringExtra("downloadUrl");
            fileName = intent.getStringExtra("fileName");
            apkPath = intent.getStringExtra("apkPath");
            // A url that is already queued is never downloaded twice.
            if (downloadQueue.contains(downloadUrl)) {
                ToastUtil.show("已经在下载队列中");
            } else {
                downloadQueue.add(downloadUrl);
                isDownload = true;
                startDownload(isDownload);
            }
        } else {
            // With no intent, the task only posts the failure notification from its constructor.
            // Its run body does nothing because shouldNotify is false.
            startDownload(isDownload);
        }
        // The superclass result sets the restart mode, and that mode is why a null intent can
        // reach this method.
        return super.onStartCommand(intent, flags, startId);
    }

    public void startDownload(boolean isDownload) {
        // Tapping the progress or failure notification opens LaunchActivity. FLAG_UPDATE_CURRENT
        // reuses the PendingIntent with request code 0 and replaces its extras.
        Intent intent = new Intent(this, LaunchActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Every task uses notification id 0, so concurrent downloads share one notification slot.
        new DownloadTask(fileName, apkPath, downloadUrl, isDownload, 0, pendingIntent).start();
    }


    class DownloadTask extends Thread {

        String downloadUrl;
        int notifyId;
        PendingIntent pendingIntent;
        boolean shouldNotify;
        CommonNotification notification;
        String fileName, savePath;

        public DownloadTask(String fileName, String savePath, String downloadUrl, boolean shouldNotify, int notifyId, PendingIntent pendingIntent) {
            this.fileName = fileName;
            this.savePath = savePath;
            this.downloadUrl = downloadUrl;
            this.notifyId = notifyId;
            this.shouldNotify = shouldNotify;
            this.pendingIntent = pendingIntent;
            notification = new CommonNotification(DownloadService.this);
            // When the task is not asked to download, it only posts a failure notification here.
            // The name shown comes from the service's current fileName field, not from this task's
            // parameter.
            if (!this.shouldNotify) {
                notification.notifyFailed(notifyId, R.mipmap.download_fail_logo, DownloadService.this.fileName, downloadUrl, pendingIntent);
            }
        }

        @Override
        public void run() {
            InputStream in = null;
            FileOutputStream out = null;

            // The whole download runs only for a task created for a newly queued url.
            if (shouldNotify) {
                if (TextUtils.isEmpty(fileName)) {
                    fileName = "temp.apk";
                }
                // Creates the directory tree. savePath must end with a separator, because
                // newFileFullName is built by plain concatenation: "/a/b/" plus "x.apk" gives
                // "/a/b/x.apk".
                File file1 = new File(savePath);
                if (!file1.exists()) {
                    file1.mkdirs();
                }
                // Used only for the success broadcast; the output stream opens new File(savePath,
                // fileName) instead.
                final String newFileFullName = savePath + fileName;
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(downloadUrl);
                    // Shows the notification at 0 of 100 before connecting, so a slow connect is
                    // already visible.
                    notification.notificationing(notifyId, 100, 0, fileName, pendingIntent);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(20000);
                    connection.setRequestMethod("GET");
                    connection.connect();
                    in = connection.getInputStream();
                    // This is -1 when the server sends no length. In that case sizeM becomes 0 and
                    // the smallest buffer is used.
                    int fileSize = connection.getContentLength();
                    out = new FileOutputStream(new File(savePath, fileName));
                    // Whole megabytes by integer division. For example, 12,000,000 bytes gives 11,
                    // which picks the 6 KB buffer.
                    int sizeM = fileSize / 1024 / 1024;
                    // larger files are read with larger buffers
                    final byte[] buffer;
                    if (sizeM < 5) {
                        buffer = new byte[2 * 1024];
                    } else if (sizeM < 15) {
                        buffer = new byte[2 * 3 * 1024];
                    } else if (sizeM < 35) {
                        buffer = new byte[2 * 7 * 1024];
                    } else if (sizeM < 55) {
                        buffer = new byte[2 * 11 * 1024];
                    } else if (sizeM < 75) {
                        buffer = new byte[2 * 15 * 1024];
                    } else {
                        buffer = new byte[2 * 20 * 1024];
                    }
                    int len = 0;
                    int loading = 0, acc = 0;
                    // read returns -1 at end of stream. Each chunk of len bytes is written and
                    // flushed before the next read.
                    while ((len = in.read(buffer)) != -1) {
                        acc += len;
                        out.write(buffer, 0, len);
                        out.flush();
                        // refresh the notification only every hundred reads
                        if (loading > 100 || loading == 0) {
                            // acc * 100L is computed as a long because acc * 100 would overflow an
                            // int past about 21 MB. For example, 5 MB of a 10 MB file gives 50.
                            notification.notificationing(notifyId, 100, (int) (acc * 100L / fileSize), fileName, pendingIntent);
                            loading = 0;
                        }
                        loading++;
                    }
                    // Forces 100% even if the last periodic update was up to a hundred reads
                    // earlier.
                    notification.notificationing(notifyId, 100, 100, fileName, pendingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    downloadQueue.remove(downloadUrl);
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (notification != null) {
                        notification.cancelNotify(notifyId);
                    }
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    App.getInstance().exitApp();
                    return;
                } catch (Error e) {
                    downloadQueue.remove(downloadUrl);
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (notification != null) {
                        notification.cancelNotify(notifyId);
                    }
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    App.getInstance().exitApp();
                    throw e;
                }
                // LaunchActivity reads this flag to decide whether an apk file already on disk is
                // a finished download.
                PreferenceHelper.getInstance(App.getInstance()).putBoolean("downLoadSucc", true);
                // Receivers get the full saved path and the notification id under this action.
                Intent intent = new Intent("com.kkcredit.download.successed");
                intent.putExtra("fileName", newFileFullName);
                intent.putExtra("notifyId", notifyId);
                downloadQueue.remove(downloadUrl);
                // connection is non-null here, because control only reaches this point after the
                // try block completes.
                connection.disconnect();
                if (notification != null) {
                    notification.cancelNotify(notifyId);
                }
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Sent after the streams are closed, so the file is fully written when receivers
                // react.
                sendBroadcast(intent);
                // With no start id, stopSelf stops the service even if another task thread is
                // still downloading.
                stopSelf();
            }
        }
    }

}
