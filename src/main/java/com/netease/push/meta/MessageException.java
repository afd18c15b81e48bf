/*
 * Unchecked exception for message errors that carries only a text description.
 */
package com.netease.push.meta;

public class MessageException extends RuntimeException {

    public MessageException(String message) {
        super(message);
    }

}
