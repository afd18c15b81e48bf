/*
 * A BaseMessage that also carries an Attachment. The attachment is kept in its own field and is
 * placed into the inherited filters under the "attachment" key only when putAttachToFilter is
 * called.
 */
package com.netease.push.meta;

import com.netease.push.service.Message;

import java.util.Map;

public class AttachmentMessage extends BaseMessage {

    private Attachment attachment;

    public AttachmentMessage(Message message, String platform,
            String destDomain, long ttl, boolean offline,
            Map<String, Object> filters, Attachment attachment) {
        super(message, platform, destDomain, ttl, offline, filters);
        this.attachment = attachment;
    }

    /**
     * 获取附件
     */
    public Attachment getAttachment() {
        return this.attachment;
    }

    /**
     * 设置附件
     */
    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    /**
     * 将附件加入到过滤器
     */
    public void putAttachToFilter() {
        // beforeSend runs before the attachment is stored, so the filter receives the attachment
        // as beforeSend leaves it. A null attachment throws NullPointerException here.
        attachment.beforeSend();
        addFilter("attachment", attachment);
    }
}
