/*
 * Holds the HTTP timeouts that ApacheHttpClient applies: 5000 ms to open a connection and 10000 ms
 * of socket inactivity while reading.
 */
package com.netease.push.http;

/**
 * HTTP客户端配置, 超时单位为毫秒
 */
public class ClientConfiguration {

    private int connectionTimeout = 5000;
    private int socketTimeout = 10000;

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }
}
