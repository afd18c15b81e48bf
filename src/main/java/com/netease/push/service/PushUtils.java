/*
 * Turns any BaseMessage into a signed form request to the push proxy and wraps the reply in a
 * PushResult. pushMessage gathers the message fields and adds accessKey and productDomain. It
 * signs everything gathered so far with the app secret through AuthUtils, then posts through
 * ApacheHttpClient using the configuration's URL and timeouts. The signature field is added only
 * after the base string is built, so it is not part of what it signs. asyncPushMessage runs the
 * same path on the configuration's executor.
 */
package com.netease.push.service;

import com.netease.push.config.PusherConfiguration;
import com.netease.push.meta.AttachmentMessage;
import com.netease.push.meta.BaseMessage;
import com.netease.push.meta.PushResult;
import com.netease.push.util.AuthUtils;
import com.netease.push.util.JSONUtils;
import com.netease.push.util.ValidateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

/**
 * 推送消息辅助类, 通过推送代理服务器推送消息
 */
public class PushUtils {

    private static Logger logger = Logger.getLogger(PushUtils.class);

    private PusherConfiguration configuration;

    public PushUtils(PusherConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * 推送消息
     * 
     * @param message 定点, 广播, 组播或附件消息
     */
    public PushResult pushMessage(BaseMessage message) {
        // The attachment must be folded into the filters before they are serialized below;
        // otherwise it would not be sent.
        if (message instanceof AttachmentMessage) {
            ((AttachmentMessage) message).putAttachToFilter();
        }

        // 参数准备
        ValidateUtils.ensureParamNotNull("message", message.getMessage());
        Map<String, String> params = new HashMap<String, String>();
        // For example, new Message("hi") becomes {"content":"hi"}.
        params.put("message", JSONUtils.toJson(message.getMessage()));
        // A null platform or destination domain leaves the key out entirely rather than sending an
        // empty value.
        if (message.getPlatform() != null) {
            params.put("platform", message.getPlatform());
        }
        if (message.getDestDomain() != null) {
            params.put("destDomain", message.getDestDomain());
        }
        params.put("ttl", String.valueOf(message.getTtl()));
        params.put("offline", String.valueOf(message.isOffline()));
        // Filters are always sent, as {} when the map is empty.
        params.put("filters", JSONUtils.toJson(message.getFilters()));

        // 计算签名
        params.put("accessKey", configuration.getAppKey());
        params.put("productDomain", configuration.getMyDomain());
        // Every parameter put so far, including the two identity fields, is covered by the
        // signature.
        String baseString = AuthUtils.createBaseString(params);
        try {
            params.put("signature", AuthUtils.createSignature(baseString,
                    configuration.getAppSecret()));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }

        // 请求并返回结果
        long reqTime = System.currentTimeMillis();
        ApacheHttpClient.Response response = ApacheHttpClient.httpPost(
                configuration.getPushProxyURL(), params,
                configuration.getClientConfiguration());
        // Only status 200 counts as success. A -1 from a network failure and every other status
        // fall through to the error result, which carries the body or the exception text.
        if (response.code == 200) {
            return PushResult.sucResult(response.content, reqTime);
        }
        logger.error("InvokeUrlError:" + configuration.getPushProxyURL()
                + " status code:" + response.code + ", response content:"
                + response.content);
        return PushResult.errorResult(response.content, reqTime);
    }

    /**
     * 异步推送消息, 在配置的asyncPusherPool中执行
     */
    public Future<PushResult> asyncPushMessage(final BaseMessage message) {
        // Exceptions thrown by pushMessage, such as MessageException for a null body, reach the
        // caller wrapped in an ExecutionException from Future.get.
        return configuration.getAsyncPusherPool().submit(
                new Callable<PushResult>() {
                    public PushResult call() {
                        return pushMessage(message);
                    }
                });
    }
}
