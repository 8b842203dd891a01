/*
 * Money text formatting, reading the saved system enum set and starting the APK download service.
 * format renders an amount with grouping and up to two decimals, getSysEnumInfo parses the JSON
 * stored under "sysEnumInfo" through PreferenceHelper and JsonUtils on every call with no caching,
 * and downloadApk hands its three arguments to DownloadService as Intent extras.
 */
package com.altevia.kkcredit.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.altevia.kkcredit.application.App;
import com.altevia.kkcredit.entities.SysEnumInfo;
import com.altevia.kkcredit.service.DownloadService;

import java.text.DecimalFormat;

/**
 * 金额格式化、系统枚举读取与安装包下载
 */
public class MoneyFormatter {

    /** 倒计时按钮，由 CountdownTask 更新 */
    static Button button;
    /** 倒计时剩余秒数 */
    static int secondsLeft;
    /** 倒计时所用的 Handler */
    static Handler handler = new Handler(Looper.getMainLooper());
    /** 每秒执行一次的倒计时任务 */
    static Runnable countdownRunnable = new CountdownTask();

    /**
     * 金额加千分位，最多两位小数
     * <p>
     * For example 50000 gives "50,000" and 1234.5 gives "1,234.5".
     */
    public static String format(double amount) {
        // A new DecimalFormat per call keeps instances unshared between threads; it uses the
        // default locale's separators and drops trailing zeros, so 0 gives "0" and 1234.567 gives
        // "1,234.57".
        return new DecimalFormat("#,##0.##").format(amount);
    }

    public static String formatMoney(double amount) {
        return format(amount);
    }

    public static String formatAmount(double amount) {
        return format(amount);
    }

    public static String formatBalance(double amount) {
        return format(amount);
    }

    /**
     * 读取启动页保存的系统枚举（学历、城市、婚姻、银行等）
     *
     * @return 解析出的枚举，尚未保存或无法解析时为 null
     */
    public static SysEnumInfo getSysEnumInfo() {
        // The "" default keeps a missing key from being null; Gson turns empty text into null, so
        // an unsaved enum set returns null.
        String json = PreferenceHelper.getInstance(App.getInstance()).getString("sysEnumInfo", "");
        return JsonUtils.fromJson(json, SysEnumInfo.class);
    }

    public static SysEnumInfo getInstance() {
        return getSysEnumInfo();
    }

    public static SysEnumInfo getBankConfig() {
        return getSysEnumInfo();
    }

    /**
     * 启动下载服务下载安装包
     *
     * @param url      下载地址
     * @param activity 启动服务的界面
     * @param fileName 保存的文件名
     * @param dirPath  保存目录，以分隔符结尾
     */
    public static void downloadApk(String url, Activity activity, String fileName, String dirPath) {
        Intent intent = new Intent(activity, DownloadService.class);
        // The three extras are the only link to the service, so these key names must match what
        // DownloadService reads.
        intent.putExtra("downloadUrl", url);
        intent.putExtra("fileName", fileName);
        intent.putExtra("apkPath", dirPath);
        activity.startService(intent);
    }
}
