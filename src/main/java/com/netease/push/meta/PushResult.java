/*
 * Result of one push request. It extends Result with the message id from the server and the
 * request time. The static factories build failure and success results. The overloads that take
 * reqTime first build a result through a narrower overload and then set reqTime on it.
 */
package com.netease.push.meta;

public class PushResult extends Result {

    protected String msgId;

    protected long reqTime;

    public PushResult() {
    }

    private PushResult(boolean successFul, String msgId, String errorReason) {
        this.successFul = successFul;
        this.msgId = msgId;
        this.errorReason = errorReason;
    }

    public static PushResult errorResult() {
        return new PushResult();
    }

    /**
     * Only errorReason is set; msgId stays null and reqTime stays 0.
     */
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
    public static PushResult errorResult(String msgId, String errorReason) {
        return new PushResult(false, msgId, errorReason);
    }

    public static PushResult errorResult(String msgId, String errorReason,
            long reqTime) {
        // Two String arguments choose the deprecated (msgId, errorReason) overload, not
        // (errorReason, reqTime), so successFul is set to false explicitly.
        PushResult ret = errorResult(msgId, errorReason);
        ret.reqTime = reqTime;
        return ret;
    }

    @Deprecated
    public static PushResult sucResult(String msgId) {
        // A success result has a null errorReason.
        return new PushResult(true, msgId, null);
    }

    public static PushResult sucResult(String msgId, long reqTime) {
        PushResult ret = sucResult(msgId);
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
        // reqTime is left out of the printed form.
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
