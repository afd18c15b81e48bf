/*
 * Holds the fields shared by every push kind, which PushUtils.pushMessage reads through the
 * getters and turns into form parameters; extra targeting goes into the filters map, which is sent
 * as JSON.
 */
package com.netease.push.meta;

import com.netease.push.service.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息基类
 */
public class BaseMessage {

    protected Message message;
    protected String platform;
    protected String destDomain;
    protected long ttl;
    protected boolean offline;
    protected Map<String, Object> filters;

    public BaseMessage(Message message, String platform, String destDomain,
            long ttl, boolean offline, Map<String, Object> filters) {
        this.message = message;
        this.platform = platform;
        this.destDomain = destDomain;
        this.ttl = ttl;
        this.offline = offline;
        // A null filters argument becomes an empty map, so addFilter and the JSON output never see
        // null, and an empty map is sent as {}. A map that is passed in is kept by reference, so
        // later addFilter calls also change the caller's map.
        this.filters = filters == null ? new HashMap<String, Object>() : filters;
    }

    /**
     * 添加过滤条件
     */
    public void addFilter(String key, Object value) {
        this.filters.put(key, value);
    }

    public Message getMessage() {
        return message;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDestDomain() {
        return destDomain;
    }

    public long getTtl() {
        return ttl;
    }

    public boolean isOffline() {
        return offline;
    }

    public Map<String, Object> getFilters() {
        return filters;
    }
}
