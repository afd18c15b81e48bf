package com.netease.push.meta;

public class PushResult extends Result {

    protected String msgId;

    protected long reqTime;

    public PushResult() {
    }

    private PushResult(boolean successFul, String msgIds, String errorReason) {
        this.successFul = successFul;
        this.msgId = msgIds;
        this.errorReason = errorReason;
    }

    public static PushResult errorResult() {
        return new PushResult();
    }

    public static PushResult errorResult(String errorReason) {
        PushResult ret = new PushResult();
        ret.errorReason = errorReason;
        return ret;
    }

    public static PushResult errorResult(String errorReason, long reqTime) {
        PushResult ret = errorResult(errorReason);
        ret.reqTime = reqTime;
        return ret;
    }

    @Deprecated
    public static PushResult errorResult(String msgIds, String errorReason) {
        return new PushResult(false, msgIds, errorReason);
    }

    public static PushResult errorResult(String msgIds, String errorReason,
            long reqTime) {
        PushResult ret = errorResult(msgIds, errorReason);
        ret.reqTime = reqTime;
        return ret;
    }

    @Deprecated
    public static PushResult sucResult(String msgIds) {
        return new PushResult(true, msgIds, null);
    }

    public static PushResult sucResult(String msgIds, long reqTime) {
        PushResult ret = sucResult(msgIds);
        ret.reqTime = reqTime;
        return ret;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        return "PushResult [msgId=" + msgId + ", successFul=" + successFul
                + ", errorReason=" + errorReason + "]";
    }

    public long getReqTime() {
        return reqTime;
    }

    public void setReqTime(long reqTime) {
        this.reqTime = reqTime;
    }

}
