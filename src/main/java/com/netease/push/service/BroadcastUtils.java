/*
 * Queries the push service for the arrival count of a broadcast message. The constructor derives a
 * base URL from the push proxy URL. getBroadcastMessageArriveCount appends the statistics path to
 * that base and builds form parameters from the message id, any optional filters, the access key
 * and the domain. It then signs those parameters with the app secret through AuthUtils and posts
 * them with ApacheHttpClient. A 200 reply is mapped to BroadcastMessageArriveCount, while any
 * other status is logged and returns null.
 */
package com.netease.push.service;

import com.netease.push.meta.BroadcastMessageArriveCount;
import com.netease.push.util.AuthUtils;
import com.netease.push.util.JSONUtils;
import com.netease.push.util.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 广播(全量)消息辅助类, 包括广播消息查询量
 */
public class BroadcastUtils {

    private static Logger logger = Logger.getLogger(PushUtils.class);

    private String myDomain = null;
    private String appKey = null;
    private String appSecret = null;
    private String pushProxyURL = null;
    private String baseProxyUrl = null;

    public static final String GET_ARRIVE_COUNT_URL = "/push/statisticsApi/getBroadcastMessageArriveCount";

    public BroadcastUtils(String myDomain, String appKey, String appSecret,
            String pushProxyURL) {
        super();
        this.myDomain = myDomain;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.pushProxyURL = pushProxyURL;
        // Computed once here, so every query uses the base URL derived from the URL given at
        // construction.
        this.baseProxyUrl = parseBaseProxyUrl(pushProxyURL);
    }

    /**
     * 查询广播消息到达量信息
     * 
     * @param msgId 消息的id
     * @param platform 平台。非必须
     * @param xPlatform 扩展平台
     * @param productVersion 终端版本号
     */
    public BroadcastMessageArriveCount getBroadcastMessageArriveCount(
            String msgId, String platform, String xPlatform,
            String productVersion) {

        // 拼接url
        String url = this.baseProxyUrl + GET_ARRIVE_COUNT_URL;

        // 参数准备
        ValidateUtils.ensureParamNotNull("msgId", msgId);
        // A HashMap is enough because AuthUtils.createBaseString receives the whole map and builds
        // the signing string from it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("msgId", msgId);
        // Optional filters are added only when they are non-null, so passing null leaves that key
        // out of the request and out of the signed string.
        if (platform != null) {
            params.put("platform", platform);
        }
        if (xPlatform != null) {
            params.put("xPlatform", xPlatform);
        }
        if (productVersion != null) {
            params.put("productVersion", productVersion);
        }

        // 计算签名
        params.put("accessKey", this.appKey);
        params.put("productDomain", this.myDomain);
        String baseString = AuthUtils.createBaseString(params);
        try {
            String signature = AuthUtils.createSignature(baseString,
                    this.appSecret);
            params.put("signature", signature);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }

        // 请求, 解析结果, 并返回错误信息
        ApacheHttpClient.Response response = ApacheHttpClient.httpPost(url, params);
        // Only status 200 is parsed. Any other code is logged together with the URL and body, and
        // the caller receives null.
        if (response.code == 200) {

            return JSONUtils.fromJson(response.content,
                    BroadcastMessageArriveCount.class);
        } else {
            logger.error("InvokeUrlError:" + url + " status code:"
                    + response.code + ", response content:" + response.content);
            return null;
        }
    }

    /**
     * 从url解析基础URl（子类接口代理的基础URL）
     * 
     * @param pushProxyUrl
     */
    public static String parseBaseProxyUrl(String pushProxyUrl) {
        String ret = pushProxyUrl;
        // lastIndexOf finds the final "/push", not the one inside "/push-proxy". For example,
        // "/push-proxy/push" is cut to "/push-proxy" and then becomes "/push-proxy/proxy". If the
        // URL has no "/push", "/proxy" is appended to the whole string. A null URL throws
        // NullPointerException here.
        int index = pushProxyUrl.lastIndexOf("/push");
        if (index != -1) {
            ret = pushProxyUrl.substring(0, index);
        }
        ret = ret + "/proxy";
        return ret;

    }

    /**
     * Prints the derived base URL for two sample proxy URLs, one with a port.
     */
    public static void main(String[] args) {
        String url = "http://post.pushservice.example/push-proxy/push";
        System.out.println(BroadcastUtils.parseBaseProxyUrl(url));
        url = "http://testhost.example:8080/push-proxy/push";
        System.out.println(BroadcastUtils.parseBaseProxyUrl(url));

    }

}
