/*
 * Application entry point. It keeps a static application Context, initialises the VIP, LitePal and
 * toast helpers, and records a first-launch timestamp.
 */
package com.dorvedor.ringshow.animalvoice.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.android.hms.agent.pay.vip.VipUtils;
import com.xinmang.feedbackproject.utils.ToastUtil;

import org.litepal.LitePal;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context outlives every activity, which is why getContext can hand it
        // out; WenJuanActivity builds its WebView with it.
        context = getApplicationContext();
        VipUtils.init(this);
        LitePal.initialize(this);
        ToastUtil.init(this);

        //首次启动时记录安装时间，新用户优惠按它计时
        SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        // An absent key reads as "", so only the first launch writes. Later launches keep the
        // stored value.
        if ("".equals(preferences.getString("installDate", ""))) {
            // The pattern keeps hour precision and always yields 13 characters.
            String installDate = new SimpleDateFormat("yyyy-MM-dd HH").format(new Date());
            preferences.edit().putString("installDate", installDate).apply();
        }
    }

    public static Context getContext() {
        return context;
    }
}
