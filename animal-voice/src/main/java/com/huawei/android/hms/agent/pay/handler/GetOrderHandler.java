/*
 * Receives an order query's return code and result, e.g. 30099 with an unsigned result.
 */
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.OrderResult;

/**
 * 订单查询结果回调
 */
public interface GetOrderHandler {
    void onResult(int retCode, OrderResult checkPayResult);
}
