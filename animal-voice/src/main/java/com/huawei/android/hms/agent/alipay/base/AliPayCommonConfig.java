/*
 * pay ignores the plan, price and activity and calls payFailure("4000") synchronously, so
 * VipActivity shows its generic failure toast and records no plan.
 */
package com.huawei.android.hms.agent.alipay.base;

import android.app.Activity;

/**
 * 支付宝支付的替身：这里没有支付宝服务，每笔支付都以失败（4000 订单支付失败）结束，用户不会变成会员
 */
public class AliPayCommonConfig {

    public static final String PAY_FAILED = "4000";

    public static final AliPayCommonConfig sharedCommonConfig = new AliPayCommonConfig();

    /**
     * @param vipType 会员时长类型
     * @param price   金额（元）
     */
    public void pay(String vipType, double price, Activity activity, PayCallBack callBack) {
        callBack.payFailure(PAY_FAILED);
    }
}
