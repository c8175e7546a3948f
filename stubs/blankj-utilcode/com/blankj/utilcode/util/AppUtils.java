/*
 * Stand-in for com.blankj.utilcode.util.AppUtils of AndroidUtilCode 1.x, which no registry serves.
 */
package com.blankj.utilcode.util;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }
}
