package com.zenratra.core.plugin;

/**
 * Key of the remote ad config (LocalUtils.decode).
 */
public class AdConfigProtocol {
    public static final String KEY = "zr7Kq2VxA9mT";
}
