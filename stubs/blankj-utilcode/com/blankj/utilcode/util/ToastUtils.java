/*
 * Stand-in for com.blankj.utilcode.util.ToastUtils of AndroidUtilCode 1.x, which no registry
 * serves. Short toasts, shown on the main thread, each replacing the last; the colours set stay in force.
 */
package com.blankj.utilcode.util;

import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static final int COLOR_DEFAULT = 0xFEFFFFFF;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast sToast;
    private static int sMsgColor = COLOR_DEFAULT;
    private static int sBgColor = COLOR_DEFAULT;

    private ToastUtils() {
    }

    public static void setMsgColor(int msgColor) {
        sMsgColor = msgColor;
    }

    public static void setBgColor(int backgroundColor) {
        sBgColor = backgroundColor;
    }

    public static void showShort(CharSequence text) {
        show(text == null ? "null" : text);
    }

    public static void showShort(int resId) {
        show(Utils.getApp().getResources().getText(resId));
    }

    private static void show(final CharSequence text) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                sToast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
                View view = sToast.getView();
                if (view != null) {
                    if (sBgColor != COLOR_DEFAULT && view.getBackground() != null) {
                        view.getBackground().setColorFilter(sBgColor, PorterDuff.Mode.SRC_IN);
                    }
                    TextView message = view.findViewById(android.R.id.message);
                    if (sMsgColor != COLOR_DEFAULT && message != null) {
                        message.setTextColor(sMsgColor);
                    }
                }
                sToast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            HANDLER.post(show);
        }
    }
}
