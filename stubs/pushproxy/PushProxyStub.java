/*
 * Stand-in for the push service's proxy server, which can't be had here; not part of the SDK.
 * On 127.0.0.1: PushProxyStub PORT DOMAIN APPKEY APPSECRET [PLATFORM:XPLATFORM:PRODUCTVERSION ...]
 * It takes signed pushes and answers the arrive counts of broadcasts to those devices.
 */
package pushproxy;

import com.netease.push.meta.BroadcastMessageArriveCount;
import com.netease.push.meta.BroadcastMessageArriveCountInfo;
import com.netease.push.util.AuthUtils;
import com.netease.push.util.JSONUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class PushProxyStub implements HttpHandler {

    private static final String[] DEVICE_FIELDS = {"platform", "xPlatform", "productVersion"};

    private final String domain;
    private final String appKey;
    private final String appSecret;
    private final List<String> devices;
    /** 收到的推送的表单参数 */
    public final List<Map<String, String>> received = new CopyOnWriteArrayList<Map<String, String>>();
    private final Map<String, List<String>> arrivals = new HashMap<String, List<String>>();
    private final Map<String, Long> sendTimes = new HashMap<String, Long>();
    private long lastMsgId = 0;

    public PushProxyStub(String domain, String appKey, String appSecret, String... devices) {
        this.domain = domain;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.devices = Arrays.asList(devices);
    }

    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/push-proxy/", this);
        server.start();
        return server;
    }

    public void handle(HttpExchange exchange) throws IOException {
        String body = new BufferedReader(new InputStreamReader(
                exchange.getRequestBody(), "UTF-8")).readLine();
        Map<String, String> params = new HashMap<String, String>();
        for (NameValuePair pair : URLEncodedUtils.parse(body, Charset.forName("UTF-8"))) {
            params.put(pair.getName(), pair.getValue());
        }
        String path = exchange.getRequestURI().getPath();
        String answer = checkCaller(params);
        int code = 403;
        if (answer == null && path.equals("/push-proxy/push")) {
            answer = push(params);
            code = 200;
        } else if (answer == null && path.equals(
                "/push-proxy/proxy/push/statisticsApi/getBroadcastMessageArriveCount")) {
            answer = arriveCount(params);
            code = answer == null ? 404 : 200;
        } else if (answer == null) {
            code = 404;
        }
        byte[] bytes = (answer == null ? "not found" : answer).getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** 校验调用方和签名, 不通过时返回原因 */
    private String checkCaller(Map<String, String> params) {
        if (!appKey.equals(params.get("accessKey"))) {
            return "unknown accessKey";
        }
        if (!domain.equals(params.get("productDomain"))) {
            return "unknown productDomain";
        }
        Map<String, String> signed = new HashMap<String, String>(params);
        String signature = signed.remove("signature");
        try {
            if (AuthUtils.createSignature(AuthUtils.createBaseString(signed), appSecret)
                    .equals(signature)) {
                return null;
            }
        } catch (Exception e) {
            return e.toString();
        }
        return "signature mismatch";
    }

    private String push(Map<String, String> params) {
        String msgId = String.valueOf(++lastMsgId);
        received.add(params);
        System.out.println("push msgId=" + msgId + " platform=" + params.get("platform")
                + " destDomain=" + params.get("destDomain") + " message=" + params.get("message")
                + " filters=" + params.get("filters"));
        Map<?, ?> filters = JSONUtils.fromJson(params.get("filters"), Map.class);
        if (filters == null || !filters.containsKey("user") && !filters.containsKey("groupParams")) {
            Map<String, String> platformOnly = new HashMap<String, String>();
            platformOnly.put("platform", params.get("platform"));
            arrivals.put(msgId, select(devices, platformOnly));
            sendTimes.put(msgId, System.currentTimeMillis());
        }
        return msgId;
    }

    private String arriveCount(Map<String, String> params) {
        String msgId = params.get("msgId");
        if (!arrivals.containsKey(msgId)) {
            return null;
        }
        BroadcastMessageArriveCount count = new BroadcastMessageArriveCount();
        count.setSendMessageTime(sendTimes.get(msgId));
        Map<String, BroadcastMessageArriveCountInfo> infos = new LinkedHashMap<String, BroadcastMessageArriveCountInfo>();
        for (String device : select(arrivals.get(msgId), params)) {
            BroadcastMessageArriveCountInfo info = infos.get(device);
            if (info == null) {
                String[] parts = device.split(":");
                info = new BroadcastMessageArriveCountInfo();
                info.setPlatform(parts[0]);
                info.setXPlatform(parts[1]);
                info.setProductVersion(parts[2]);
                info.setSendMessageTime(count.getSendMessageTime());
                infos.put(device, info);
                count.getDetailInfoList().add(info);
            }
            info.setArriveCount(info.getArriveCount() + 1);
            count.setTotalArriveCount(count.getTotalArriveCount() + 1);
        }
        return JSONUtils.toJson(count);
    }

    /** 选出平台, 扩展平台, 版本号与参数相符的设备, 参数缺省时不限 */
    private static List<String> select(List<String> devices, Map<String, String> params) {
        List<String> selected = new ArrayList<String>();
        for (String device : devices) {
            String[] parts = device.split(":");
            boolean matches = true;
            for (int i = 0; i < DEVICE_FIELDS.length; i++) {
                String wanted = params.get(DEVICE_FIELDS[i]);
                matches &= wanted == null || wanted.equals(parts[i]);
            }
            if (matches) {
                selected.add(device);
            }
        }
        return selected;
    }

    public static void main(String[] args) throws IOException {
        PushProxyStub stub = new PushProxyStub(args[1], args[2], args[3],
                Arrays.copyOfRange(args, 4, args.length));
        HttpServer server = stub.start(Integer.parseInt(args[0]));
        System.out.println("stand-in push proxy: http://127.0.0.1:"
                + server.getAddress().getPort() + "/push-proxy/push");
    }
}
