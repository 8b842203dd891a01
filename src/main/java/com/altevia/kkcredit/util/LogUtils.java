/*
 * Grab bag of static helpers: tagged Log.d and Log.i output, card tail and phone masking text, dp
 * conversion, keyboard hiding, a one-per-second click gate, a device identifier, app version
 * lookup, Base64 and file image decoding, file-to-Base64 encoding, and launching the package
 * installer. The only shared state is lastClickTime, read and written by isClickAllowed. Most
 * public names after the first in each group are aliases that delegate to one implementation.
 */
package com.altevia.kkcredit.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

/**
 * 日志及常用小工具
 */
public class LogUtils {

    /** Two clicks closer than this count as one, see isClickAllowed. */
    private static final long CLICK_INTERVAL_MILLIS = 1000L;
    /** The ANDROID_ID that many devices of one old release share, so it cannot tell them apart. */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * Starts at 0, so the first isClickAllowed call always passes; one value for the whole
     * process, so a click on any screen blocks clicks on every other for the interval.
     */
    private static long lastClickTime;

    // ---------------------------------------------------------------- 日志

    /**
     * 输出调试日志，标签为类名
     */
    public static void log(Class<?> cls, String msg) {
        // String.valueOf makes a null message log as the text "null".
        Log.d(cls.getSimpleName(), String.valueOf(msg));
    }

    public static void debug(Class<?> cls, String msg) {
        log(cls, msg);
    }

    public static void print(Class<?> cls, String msg) {
        log(cls, msg);
    }

    public static void logDebug(Class<?> cls, String msg) {
        log(cls, msg);
    }

    /**
     * 输出信息日志，标签为类名
     */
    public static void info(Class<?> cls, String msg) {
        Log.i(cls.getSimpleName(), String.valueOf(msg));
    }

    // ---------------------------------------------------------------- 文本

    /**
     * 卡号尾号文本
     * <p>
     * For example ("尾号", "6222021234567890", 4) gives "尾号7890". A card number shorter than n
     * is used whole, and null gives the prefix alone.
     */
    public static String formatCardTail(String prefix, String cardNo, int n) {
        if (cardNo == null) {
            return prefix;
        }
        // Math.max keeps the start index at 0 when the number is shorter than n, so the whole
        // number is used.
        return prefix + cardNo.substring(Math.max(0, cardNo.length() - n));
    }

    public static String log(String prefix, String cardNo, int n) {
        return formatCardTail(prefix, cardNo, n);
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static String[] toStringArray(List<String> list) {
        return list.toArray(new String[list.size()]);
    }

    /**
     * 手机号中间四位打码
     * <p>
     * For example "13812345678" gives "138****5678", the same length as the number. Text of
     * fewer than 11 characters is returned unchanged.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps characters 0 to 2 and everything from index 7 on, so text longer than 11 keeps all
        // its extra characters unmasked.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String formatPhone(String phone) {
        return maskPhone(phone);
    }

    public static String formatPhoneNumber(String phone) {
        return maskPhone(phone);
    }

    // ---------------------------------------------------------------- 界面

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest for positive values, for example 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The token ties the request to the window holding the view; flags 0 hides the
            // keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity, View view) {
        hideKeyboard(activity, view);
    }

    /**
     * 防止重复点击
     *
     * @return true when at least one second has passed since the last allowed click
     */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        // Rejected calls do not move lastClickTime, so taps every 600 ms are allowed at 0,
        // rejected at 600, allowed at 1200 and so on.
        if (now - lastClickTime < CLICK_INTERVAL_MILLIS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    // ---------------------------------------------------------------- 设备

    /**
     * 设备号
     * <p>
     * The ANDROID_ID; when the device has none (or the shared broken one), a UUID derived from the
     * build properties, which stays the same across calls and restarts.
     */
    public static String getDeviceNo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID or the shared value named by BROKEN_ANDROID_ID falls back to the
        // build-based id.
        if (!TextUtils.isEmpty(androidId) && !BROKEN_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        String buildInfo = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // nameUUIDFromBytes is a name-based (MD5) UUID, so the same build properties always give
        // the same id, and devices of the same model and build share it.
        return UUID.nameUUIDFromBytes(buildInfo.getBytes()).toString();
    }

    public static String getDeviceId(Context context) {
        return getDeviceNo(context);
    }

    /**
     * 当前版本号，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 当前版本名，取不到时为 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for no extra package details, only what versionCode and versionName
            // need.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---------------------------------------------------------------- 图片与文件

    /**
     * Base64 文本转图片
     *
     * @return 图片，文本为空或不是图片时为 null
     */
    public static Bitmap decodeBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, caught below;
            // decodeByteArray returns null when the bytes are not an image.
            byte[] data = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap base64ToBitmap(String base64) {
        return decodeBitmap(base64);
    }

    public static Bitmap decodeBase64Image(String base64) {
        return decodeBitmap(base64);
    }

    public static Bitmap toBitmap(String base64) {
        return decodeBitmap(base64);
    }

    /**
     * 按最大边长缩小读取图片文件
     * <p>
     * The image is subsampled by powers of two until its longer side is at most maxSize (so it
     * may come out between maxSize / 2 and maxSize).
     *
     * @return 图片，文件不存在或不是图片时为 null
     */
    public static Bitmap decodeBitmap(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds fills only outWidth and outHeight and allocates no pixels; for a
        // missing or unreadable file both are -1, the loop below is skipped and the second decode
        // returns null.
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // For example a 4000 x 3000 image with maxSize 1000 goes 1, 2, 4: at 4, 4000 / 4 = 1000 is
        // not above 1000, so it decodes at 1000 x 750.
        while (longer / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // The second pass must have inJustDecodeBounds reset to false, or it would again return no
        // pixels.
        return BitmapFactory.decodeFile(path, options);
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 文件内容转 Base64 文本（不换行）
     *
     * @return Base64 文本，文件不存在或读取失败时为 ""
     */
    public static String encodeFile(String path) {
        if (!fileExists(path)) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The whole file is held in memory before encoding; NO_WRAP keeps the text on one line
            // with no line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Closing in finally releases the stream on both the success and the IOException path.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // ---------------------------------------------------------------- 安装

    /**
     * 打开系统安装界面安装下载好的安装包
     *
     * @param filePath 安装包完整路径（下载目录加文件名）
     */
    public static void openFile(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context may not be an Activity, and starting an activity
        // from another kind of context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This MIME type is what makes the system route the file to the package installer.
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void logWithContext(Activity activity, String filePath) {
        openFile(activity, filePath);
    }
}
