package com.zenratra.utils.jsbridge;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bridge's protocol name and its registered modules (by simple class name).
 */
public class JsBridgeConfig {

    String protocol;
    final Map<String, Class<?>> modules = new LinkedHashMap<String, Class<?>>();

    /** Forgets the protocol and every module. */
    public void clear() {
        protocol = null;
        modules.clear();
    }

    /**
     * @param protocol the name HTML uses, e.g. "OfferBridge"
     * @return this config
     */
    public JsBridgeConfig setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    /**
     * @param module a class whose public static methods HTML may call, under its simple name
     * @return this config
     */
    public JsBridgeConfig registerModule(Class<?> module) {
        modules.put(module.getSimpleName(), module);
        return this;
    }
}
