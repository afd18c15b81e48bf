/*
 * Command-line demo that sends the same "hello" body four ways through one PushUtils: to one user,
 * as a broadcast, to a group and with an attachment, printing each PushResult. The broadcast's
 * msgId is then passed to BroadcastUtils to print that broadcast's arrive count. The arguments are
 * the proxy URL, domain, app key, app secret and target user id, in that order.
 */
package com.netease.push.example;

import com.netease.push.config.PusherConfiguration;
import com.netease.push.meta.Attachment;
import com.netease.push.meta.AttachmentMessage;
import com.netease.push.meta.BroadcastMessage;
import com.netease.push.meta.GroupParams;
import com.netease.push.meta.MulticastMessage;
import com.netease.push.meta.PushResult;
import com.netease.push.meta.SpecifyMessage;
import com.netease.push.service.BroadcastUtils;
import com.netease.push.service.Message;
import com.netease.push.service.PushUtils;

/**
 * 示例: 参数为 PUSH_PROXY_URL DOMAIN APPKEY APPSECRET UID
 */
public class PushExample {

    public static void main(String[] args) throws Exception {
        // With fewer than five arguments, this line or a later one throws
        // ArrayIndexOutOfBoundsException.
        String url = args[0];
        String domain = args[1];
        PushUtils pushUtils = new PushUtils(new PusherConfiguration(domain,
                args[2], args[3], url));
        Message message = new Message("hello");

        // The user id comes from the fifth argument.
        System.out.println(pushUtils.pushMessage(new SpecifyMessage(message,
                "android", domain, args[4], 3600, true, null)));

        PushResult broadcast = pushUtils.pushMessage(new BroadcastMessage(
                message, "android", domain, 3600, true, null));
        System.out.println(broadcast);
        System.out.println(new BroadcastUtils(domain, args[2], args[3], url)
                .getBroadcastMessageArriveCount(broadcast.getMsgId(), null,
                        null, null));

        System.out.println(pushUtils.pushMessage(new MulticastMessage(message,
                "android", domain, 3600, true, null, new GroupParams("group1", 1))));

        // getBytes with a charset name declares UnsupportedEncodingException, which is one reason
        // main declares throws Exception.
        System.out.println(pushUtils.pushMessage(new AttachmentMessage(message,
                "android", domain, 3600, true, null, new Attachment("hello.txt",
                        "hello attachment".getBytes("UTF-8")))));
    }
}
