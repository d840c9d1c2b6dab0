package com.zenratra.core.plugin;

/**
 * Key of the remote ad config (LocalUtils.decode).
 */
public class o {
    public static final String k = "zr7Kq2VxA9mT";
}
