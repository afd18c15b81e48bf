/*
 * Holds the default push proxy endpoint that PusherConfiguration starts with.
 */
package com.netease.push.config;

public class GlobalData {

	public static final String PUSH_PROXY_URL = "http://post.pushservice.example/push-proxy/push";
}
