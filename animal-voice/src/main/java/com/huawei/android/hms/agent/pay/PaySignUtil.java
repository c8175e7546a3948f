/*
 * Signs order-query requests and verifies signed query results with RSA over SHA-256. Both methods
 * collect fields into a TreeMap, whose key order gives the same signed text on both sides, and
 * build that text with signContent. Any key, encoding or crypto error ends as null or false
 * instead of an exception.
 */
package com.huawei.android.hms.agent.pay;

import android.util.Base64;

import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.pay.OrderResult;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

/**
 * 订单签名：按参数名排序拼成"k=v&k=v"，用SHA256WithRSA签名，Base64编码
 */
public class PaySignUtil {

    /** 用商户私钥(PKCS8, Base64)对查询请求签名，私钥无效时返回null */
    public static String calculateSignString(OrderRequest request, String privateKey) {
        // TreeMap sorts keys alphabetically, so the content always runs keyType, merchantId,
        // requestId, time, e.g. "keyType=1&merchantId=m&requestId=r&time=t" when all four are
        // present.
        Map<String, String> params = new TreeMap<>();
        params.put("keyType", request.getKeyType());
        params.put("merchantId", request.getMerchantId());
        params.put("requestId", request.getRequestId());
        params.put("time", request.getTime());
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(key);
            signature.update(signContent(params).getBytes("UTF-8"));
            // NO_WRAP keeps the encoded signature on one line, with no line breaks.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** 用支付公钥(X509, Base64)验证查询结果的签名 */
    public static boolean checkSign(OrderResult result, String publicKey) {
        // A result without a sign, such as the one HMSAgent.Pay returns, fails before any key is
        // parsed.
        if (result.getSign() == null) {
            return false;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("requestId", result.getRequestId());
        // For requestId r1 and code 30099, the checked text is "requestId=r1&returnCode=30099".
        params.put("returnCode", String.valueOf(result.getReturnCode()));
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(key);
            signature.update(signContent(params).getBytes("UTF-8"));
            return signature.verify(Base64.decode(result.getSign(), Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    private static String signContent(Map<String, String> params) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values drop out entirely, and & goes only between kept pairs, so no leading or
            // doubled separator appears.
            if (entry.getValue() != null) {
                if (content.length() > 0) {
                    content.append('&');
                }
                content.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return content.toString();
    }
}
