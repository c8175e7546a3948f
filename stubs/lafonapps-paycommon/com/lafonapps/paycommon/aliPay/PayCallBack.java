/*
 * Stand-in for com.lafonapps.paycommon.aliPay.PayCallBack of the lafonapps pay SDK, which no
 * registry serves. The outcome of a payment.
 */
package com.lafonapps.paycommon.aliPay;

public interface PayCallBack {
    void paySuccess();

    void payFailure(String message);
}
