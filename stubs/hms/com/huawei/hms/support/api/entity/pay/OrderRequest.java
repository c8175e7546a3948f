/*
 * Stand-in for com.huawei.hms.support.api.entity.pay.OrderRequest of the Huawei HMS SDK, which no
 * registry serves: the fields of an order query and its signature.
 */
package com.huawei.hms.support.api.entity.pay;

public class OrderRequest {

    public String sign;
    private String requestId;
    private String time;
    private String keyType;
    private String merchantId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
