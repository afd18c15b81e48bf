/*
 * A BaseMessage with no destination user or group; it passes every argument straight to the base
 * constructor and adds no filters of its own.
 */
package com.netease.push.meta;

import com.netease.push.service.Message;

import java.util.Map;

/**
 * 广播消息
 */

public class BroadcastMessage extends BaseMessage {

    public BroadcastMessage(Message message, String platform,
            String destDomain, long ttl, boolean isOffline,
            Map<String, Object> filterMap) {
        super(message, platform, destDomain, ttl, isOffline, filterMap);
    }

}
