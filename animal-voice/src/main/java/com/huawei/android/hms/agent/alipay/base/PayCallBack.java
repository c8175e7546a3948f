/*
 * Receives the outcome of AliPayCommonConfig.pay: success, or a failure code string.
 */
package com.huawei.android.hms.agent.alipay.base;

/**
 * 支付结果回调，errorCode：6001 取消，6002 网络错误，其他为失败
 */
public interface PayCallBack {
    void paySuccess();

    void payFailure(String errorCode);
}
