/*
 * Stand-in for com.lafonapps.login.utils.ViewUtils of the lafonapps sign-in SDK, which no registry
 * serves. Reads the account record the SDK keeps in prefs "user_info" (isLogin, isR, timeExpire
 * "yyyy-MM-dd ..."). The sign-in stand-in signs nobody in and writes no record, so nobody is
 * logged in and nobody can use VIP.
 */
package com.lafonapps.login.utils;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ViewUtils {

    /** Would show the SDK server's notice; there is no server, so there is none to show. */
    public static void initNotice(Activity activity) {
    }

    public static boolean isLogin() {
        return SPUtils.getInstance("user_info").getBoolean("isLogin", false);
    }

    public static void toLogout() {
        SPUtils.getInstance("user_info").clear();
    }

    /** A VIP account whose expiry day is today or later. */
    public static boolean isCanUseVip(Context context) {
        SPUtils userInfo = SPUtils.getInstance("user_info");
        String timeExpire = userInfo.getString("timeExpire", "");
        if (!userInfo.getBoolean("isR", false) || timeExpire.length() < 10) {
            return false;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return timeExpire.substring(0, 10).compareTo(today) >= 0;
    }
}
