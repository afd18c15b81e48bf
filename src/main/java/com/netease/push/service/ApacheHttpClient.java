/*
 * Posts a map of strings as a UTF-8 form to a URL with Apache HttpClient and returns the status
 * code and body. Each call builds its own client with the configured timeouts and closes both the
 * response and the client before returning. Failures inside the try do not throw; they come back
 * as code -1 with the exception text. Any HTTP status, including error statuses, is returned as
 * received for the caller to judge.
 */
package com.netease.push.service;

import com.netease.push.http.ClientConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 基于Apache HttpClient的HTTP请求
 */
public class ApacheHttpClient {

    /**
     * 响应: 状态码和内容, 请求失败时状态码为-1, 内容为原因
     */
    public static class Response {
        public int code;
        public String content;

        public Response(int code, String content) {
            this.code = code;
            this.content = content;
        }
    }

    /**
     * Uses the default ClientConfiguration timeouts.
     */
    public static Response httpPost(String url, Map<String, String> params) {
        return httpPost(url, params, new ClientConfiguration());
    }

    /**
     * 以UTF-8表单提交POST请求
     */
    public static Response httpPost(String url, Map<String, String> params,
            ClientConfiguration config) {
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(config.getConnectionTimeout())
                .setSocketTimeout(config.getSocketTimeout()).build();
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // A null params map throws here, before the try, so it is not turned into a -1 response.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        CloseableHttpClient client = HttpClients.custom()
                .setDefaultRequestConfig(requestConfig).build();
        try {
            HttpPost post = new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
            CloseableHttpResponse response = client.execute(post);
            try {
                return new Response(response.getStatusLine().getStatusCode(),
                        EntityUtils.toString(response.getEntity(), "UTF-8"));
            } finally {
                // Closing the response releases its connection before the outer finally closes the
                // client.
                response.close();
            }
        } catch (Exception e) {
            // Timeouts, refused connections and read errors all end up here, so callers must check
            // for -1.
            return new Response(-1, e.toString());
        } finally {
            try {
                // Close errors are swallowed so that they cannot replace the response already
                // being returned.
                client.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
