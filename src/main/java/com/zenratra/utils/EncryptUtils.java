package com.zenratra.utils;

import com.zenratra.analytics.session.Md5;

/**
 * 加密工具
 */
public class EncryptUtils {

    /**
     * @param input the text
     * @return the lower-case hex MD5 of the text's UTF-8 bytes, "" for empty input
     */
    public static String encryptMD5(String input) {
        return Md5.md5(input);
    }
}
