/*
 * Holds shared static settings: a mutable platform label and a price lookup address.
 */
package com.huawei.android.hms.agent.pay.constant;

public class Constant {

    public static String FLATFORM = "xiaomi";
    public static final String PRICE_URL = "https://prices.example/vip/dw_vip";
}
