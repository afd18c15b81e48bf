/*
 * A BaseMessage aimed at a single user. The user's uid is kept in the inherited filters under
 * "user" and is read back by getDestUid.
 */
package com.netease.push.meta;

import com.netease.push.service.Message;

import java.util.Map;

/**
 * 定点消息
 */

public class SpecifyMessage extends BaseMessage {

    public SpecifyMessage(Message message, String platform, String destDomain,
            String destUid, long ttl, boolean isOffline,
            Map<String, Object> filterMap) {
        super(message, platform, destDomain, ttl, isOffline, filterMap);

        this.setDestUid(destUid);
    }

    /**
     * Because this is private, the destination uid can be set only through the constructor.
     */
    private void setDestUid(String destUid) {
        this.addFilter("user", destUid);
    }

    public String getDestUid() {
        return (String) this.filters.get("user");
    }
}
