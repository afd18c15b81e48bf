/*
 * Carries a named file for an AttachmentMessage; Gson skips the transient raw bytes, so only name
 * and the Base64 text in content reach the JSON.
 */
package com.netease.push.meta;

import java.util.Base64;

/**
 * 附件, 发送前以Base64编码
 */
public class Attachment {

    private String name;
    private transient byte[] data;
    private String content;

    public Attachment(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    /**
     * 发送前将附件数据编码
     */
    public void beforeSend() {
        // Until this runs, content stays null.
        this.content = Base64.getEncoder().encodeToString(data);
    }
}
