/*
 * Base of request outcomes: a success flag and error text, which stay false and null until a
 * subclass sets them.
 */
package com.netease.push.meta;

/**
 * 请求结果
 */
public class Result {

    protected boolean successFul;

    protected String errorReason;

    public boolean isSuccessFul() {
        return successFul;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
