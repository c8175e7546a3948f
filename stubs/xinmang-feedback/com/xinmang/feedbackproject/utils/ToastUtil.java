/*
 * Stand-in for com.xinmang.feedbackproject.utils.ToastUtil of the xinmang feedback library, which
 * no registry serves. showToast needs no Context: init(context) at application start gives it one.
 */
package com.xinmang.feedbackproject.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Context context;

    public static void init(Context context) {
        ToastUtil.context = context.getApplicationContext();
    }

    public static void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
