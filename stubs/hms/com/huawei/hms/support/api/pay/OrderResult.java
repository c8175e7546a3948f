/*
 * Stand-in for com.huawei.hms.support.api.pay.OrderResult of the Huawei HMS SDK, which no registry
 * serves: the answer to an order query, with its return code and signature.
 */
package com.huawei.hms.support.api.pay;

public class OrderResult {

    private final int returnCode;
    private final String requestId;
    private final String sign;

    public OrderResult(int returnCode, String requestId, String sign) {
        this.returnCode = returnCode;
        this.requestId = requestId;
        this.sign = sign;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSign() {
        return sign;
    }
}
