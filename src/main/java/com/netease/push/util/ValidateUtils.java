/*
 * Throws the unchecked MessageException with the text "<name> is null" for a null value, for
 * example "message is null".
 */
package com.netease.push.util;

import com.netease.push.meta.MessageException;

/**
 * 参数校验工具
 */
public class ValidateUtils {

    public static void ensureParamNotNull(String name, Object value) {
        if (value == null) {
            throw new MessageException(name + " is null");
        }
    }
}
