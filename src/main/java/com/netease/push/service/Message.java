/*
 * Body sent to devices; Gson writes it as {"content":...}.
 */
package com.netease.push.service;

/**
 * 消息体, 终端收到的内容
 */
public class Message {

    private String content;

    public Message(String content) {
        this.content = content;
    }
}
