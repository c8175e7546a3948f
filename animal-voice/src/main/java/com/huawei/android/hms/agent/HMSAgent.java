/*
 * Answers order queries at once: getOrderDetail calls the handler on the caller's thread before
 * returning, always with code 30099.
 */
package com.huawei.android.hms.agent;

import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.pay.OrderResult;

/**
 * HMS支付的替身：这里没有华为支付服务，也从没有付过款的订单
 */
public class HMSAgent {

    /** 订单查询失败（未支付） */
    public static final int ORDER_NOT_PAID = 30099;

    public static class Pay {

        /** 查询订单：回答未支付，不带签名 */
        public static void getOrderDetail(OrderRequest request, GetOrderHandler handler) {
            // The null sign makes PaySignUtil.checkSign return false for this result.
            handler.onResult(ORDER_NOT_PAID, new OrderResult(ORDER_NOT_PAID, request.getRequestId(), null));
        }
    }
}
