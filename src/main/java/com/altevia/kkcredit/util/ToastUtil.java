/*
 * Shows a short toast through the application context from App.getInstance(), which takes
 * ToastUtils' immediate path and therefore must run on the main thread.
 */
package com.altevia.kkcredit.util;

import com.altevia.kkcredit.application.App;

/**
 * Toast 工具，用于手头没有 Activity 的地方
 */
public class ToastUtil {

    /**
     * 用应用上下文显示短提示
     */
    public static void show(String text) {
        ToastUtils.show(App.getInstance(), text);
    }
}
