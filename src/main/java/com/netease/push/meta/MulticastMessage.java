/*
 * A BaseMessage aimed at a group. Its GroupParams are kept in the inherited filters under
 * "groupParams" rather than in a field of their own.
 */
package com.netease.push.meta;

import com.netease.push.service.Message;

import java.util.Map;

/**
 * 组播消息
 */

public class MulticastMessage extends BaseMessage {

    public MulticastMessage(Message message, String platform,
            String destDomain, long ttl, boolean isOffline,
            Map<String, Object> filterMap, GroupParams groupParams) {
        super(message, platform, destDomain, ttl, isOffline, filterMap);

        // Storing the value through the setter means the constructor and later setter calls write
        // the same filter key.
        this.setGroupParams(groupParams);
    }

    public void setGroupParams(GroupParams groupParams) {
        this.addFilter("groupParams", groupParams);
    }

    public GroupParams getGroupParams() {
        // The cast expects that only GroupParams is ever stored under this key.
        return (GroupParams) this.filters.get("groupParams");
    }
}
