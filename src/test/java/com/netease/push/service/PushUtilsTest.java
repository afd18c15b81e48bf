/*
 * Runs PushUtils and BroadcastUtils against a PushProxyStub server on a free loopback port. The
 * tests check the form parameters the server recorded and the counts it returns. The proxy and its
 * received list are static and shared by all tests, so the list grows across tests in no fixed
 * order; each test reads the last entry right after its own push. The proxy numbers accepted
 * pushes from 1, so a msgId equals the list size at that moment.
 */
package com.netease.push.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.push.config.PusherConfiguration;
import com.netease.push.meta.Attachment;
import com.netease.push.meta.AttachmentMessage;
import com.netease.push.meta.BaseMessage;
import com.netease.push.meta.BroadcastMessage;
import com.netease.push.meta.BroadcastMessageArriveCount;
import com.netease.push.meta.GroupParams;
import com.netease.push.meta.MessageException;
import com.netease.push.meta.MulticastMessage;
import com.netease.push.meta.PushResult;
import com.netease.push.meta.SpecifyMessage;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pushproxy.PushProxyStub;

/**
 * 通过PushUtils和BroadcastUtils访问推送代理的替身
 */
public class PushUtilsTest {

    /**
     * Four devices, two of them identical. An unfiltered broadcast count is 4 with 3 detail
     * entries, and android alone gives 3, with the repeated device counting 2.
     */
    private static PushProxyStub proxy = new PushProxyStub("demo.example",
            "key", "secret", "android:huawei:1.0", "android:xiaomi:2.0",
            "android:xiaomi:2.0", "ios:iphone:2.0");
    private static HttpServer server;
    private static String url;

    @BeforeClass
    public static void startProxy() throws Exception {
        // Port 0 lets the system choose a free port, and the URL is built from the port actually
        // bound.
        server = proxy.start(0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/push-proxy/push";
    }

    @AfterClass
    public static void stopProxy() {
        server.stop(0);
    }

    private static PushUtils pushUtils(String secret, String pushProxyURL) {
        // Each call gets a new single-thread executor, which only asyncPushMessage uses.
        return new PushUtils(new PusherConfiguration("demo.example", "key",
                secret, pushProxyURL, Executors.newSingleThreadExecutor()));
    }

    /** 推送成功, 返回代理收到的参数 */
    private static Map<String, String> push(BaseMessage message) throws Exception {
        // get() blocks until the push finishes, so the proxy has already recorded it when the next
        // lines read the list.
        PushResult result = pushUtils("secret", url).asyncPushMessage(message).get();
        assertTrue(result.isSuccessFul());
        assertEquals(String.valueOf(proxy.received.size()), result.getMsgId());
        return proxy.received.get(proxy.received.size() - 1);
    }

    @Test
    public void specifyMessageGoesToItsUser() throws Exception {
        PushResult result = pushUtils("secret", url).pushMessage(new SpecifyMessage(
                new Message("hi"), "android", "demo.example", "uid1", 60, true, null));
        assertTrue(result.isSuccessFul());
        // The synchronous push returned after the proxy answered, so this push's parameters are
        // the last entry.
        Map<String, String> received = proxy.received.get(proxy.received.size() - 1);
        assertEquals("{\"content\":\"hi\"}", received.get("message"));
        assertEquals("android", received.get("platform"));
        assertEquals("demo.example", received.get("destDomain"));
        assertEquals("60", received.get("ttl"));
        assertEquals("true", received.get("offline"));
        // A SpecifyMessage's user id arrives as the only filter, under the key user.
        assertEquals("{\"user\":\"uid1\"}", received.get("filters"));
    }

    @Test
    public void multicastMessageCarriesGroupParams() throws Exception {
        Map<String, String> received = push(new MulticastMessage(new Message("hi"),
                "ios", "demo.example", 60, false, null, new GroupParams("g1", 2)));
        assertEquals("{\"groupParams\":{\"groupId\":\"g1\",\"groupVersion\":2}}",
                received.get("filters"));
    }

    @Test
    public void attachmentIsSentInBase64() throws Exception {
        Map<String, String> received = push(new AttachmentMessage(new Message("hi"),
                "android", "demo.example", 60, false, null,
                new Attachment("a.txt", "hi!".getBytes("UTF-8"))));
        // Only name and content appear, because the transient byte array is left out of the JSON.
        assertEquals("{\"attachment\":{\"name\":\"a.txt\",\"content\":\"aGkh\"}}",
                received.get("filters"));
    }

    @Test
    public void broadcastArriveCountByPlatform() throws Exception {
        Map<String, String> received = push(new BroadcastMessage(new Message("hi"),
                null, "demo.example", 60, false, null));
        // A null platform is omitted and empty filters serialize as {}, so the proxy counts this
        // broadcast for every device.
        assertFalse(received.containsKey("platform"));
        assertEquals("{}", received.get("filters"));

        BroadcastUtils broadcastUtils = new BroadcastUtils("demo.example", "key", "secret", url);
        // This holds only because this broadcast is the latest push recorded.
        String msgId = String.valueOf(proxy.received.size());
        BroadcastMessageArriveCount all = broadcastUtils.getBroadcastMessageArriveCount(
                msgId, null, null, null);
        // With no filter, all four devices are counted, grouped into three distinct entries.
        assertEquals(4, all.getTotalArriveCount());
        assertEquals(3, all.getDetailInfoList().size());
        BroadcastMessageArriveCount android = broadcastUtils.getBroadcastMessageArriveCount(
                msgId, "android", null, null);
        assertEquals(3, android.getTotalArriveCount());
        // Entries keep the order of the device list, so index 1 is the repeated android device,
        // with count 2.
        assertEquals("xiaomi", android.getDetailInfoList().get(1).getXPlatform());
        assertEquals(2, android.getDetailInfoList().get(1).getArriveCount());
    }

    @Test
    public void arriveCountOfUnknownOrMissingMsgId() {
        BroadcastUtils broadcastUtils = new BroadcastUtils("demo.example", "key", "secret", url);
        // An id the proxy never issued yields null rather than an exception.
        assertNull(broadcastUtils.getBroadcastMessageArriveCount("no-such-id", null, null, null));
        try {
            // A null msgId is rejected with a MessageException, whose text is checked below.
            broadcastUtils.getBroadcastMessageArriveCount(null, null, null, null);
            throw new AssertionError("null msgId accepted");
        } catch (MessageException e) {
            assertEquals("msgId is null", e.getMessage());
        }
    }

    @Test
    public void failedPushes() {
        BaseMessage message = new BroadcastMessage(new Message("hi"), "android",
                "demo.example", 60, false, null);
        // The proxy rejects the signature with a 403, and that response body becomes the error
        // reason.
        PushResult wrongSecret = pushUtils("wrong", url).pushMessage(message);
        assertFalse(wrongSecret.isSuccessFul());
        assertEquals("signature mismatch", wrongSecret.getErrorReason());

        // No server is expected on port 1, so the connection fails and the -1 response gives an
        // unsuccessful result.
        assertFalse(pushUtils("secret", "http://127.0.0.1:1/push-proxy/push")
                .pushMessage(message).isSuccessFul());

        try {
            // The MessageException from the null check escapes pushMessage directly; it is not
            // turned into a failed result.
            pushUtils("secret", url).pushMessage(new BroadcastMessage(null,
                    "android", "demo.example", 60, false, null));
            throw new AssertionError("null message accepted");
        } catch (MessageException e) {
            assertEquals("message is null", e.getMessage());
        }
    }
}
