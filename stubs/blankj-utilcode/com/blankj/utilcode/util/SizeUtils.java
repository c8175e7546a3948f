/*
 * Stand-in for com.blankj.utilcode.util.SizeUtils of AndroidUtilCode 1.x, which no registry serves.
 */
package com.blankj.utilcode.util;

public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
