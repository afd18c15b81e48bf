/*
 * Builds the canonical string and the HMAC-SHA256 signature that PushUtils attaches and that the
 * proxy recomputes; both sides must produce the same text for the same parameters.
 */
package com.netease.push.util;

import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名工具
 */
public class AuthUtils {

    /**
     * 参数按名称排序, 以name=value用&连接
     */
    public static String createBaseString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // The TreeMap sorts keys in String order, so HashMap iteration order doesn't matter;
        // values are joined raw, not URL-encoded. For example, {ttl=60, offline=true} gives
        // offline=true&ttl=60, and an empty map gives an empty string.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * 以appSecret为密钥计算HMAC-SHA256, 返回Base64
     */
    public static String createSignature(String baseString, String secret)
            throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256"));
        // The 32-byte MAC encodes to 44 Base64 characters.
        return Base64.getEncoder().encodeToString(
                mac.doFinal(baseString.getBytes("UTF-8")));
    }
}
