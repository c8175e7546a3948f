/*
 * Stand-in for com.lafonapps.paycommon.PayCommonConfig of the lafonapps pay SDK, which no registry
 * serves. The plan prices, and the payments, which here always come back unpaid: there is no
 * payment service. A paid plan would be recorded in prefs "pay_common" as "deadTime"
 * (yyyy-MM-dd HH:mm:ss); nothing here writes it.
 */
package com.lafonapps.paycommon;

import android.app.Activity;
import android.content.Context;

import com.lafonapps.paycommon.aliPay.PayCallBack;
import com.lafonapps.paycommon.weChat.WxPayEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PayCommonConfig {

    public static double ONEMONTH_PRICE = 1.99;
    public static double THREEMONTH_PRICE = 4.99;
    public static double ONEYEAR_PRICE = 9.99;
    /** "oneMonth", "threeMonth" or "oneYear". */
    public static String subPayType = "oneMonth";
    public static PayCommonConfig sharedCommonConfig = new PayCommonConfig();

    public void alipay(String payType, Activity activity, PayCallBack payCallBack) {
        payCallBack.payFailure("支付服务不可用");
    }

    public void weChatPay(String payType, Activity activity) {
        EventBus.getDefault().post(new WxPayEvent(-1));
    }

    public boolean getProductIsValid(Context context) {
        String deadTime = getDeadTime(context);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return !deadTime.isEmpty() && deadTime.compareTo(now) > 0;
    }

    public String getDeadTime(Context context) {
        return context.getSharedPreferences("pay_common", Context.MODE_PRIVATE).getString("deadTime", "");
    }

    /** Would close the SDK's wait dialog; none is shown. */
    public void dissmissDialog() {
    }
}
