package com.zenratra.core.plugin;

/**
 * A store or social app entry of AppConfig.configCache.
 */
public class AgentConfigItem {
    /**
     * Package name of the app.
     */
    public String url;
    /**
     * Link template used when the app is installed.
     */
    public String type;
    /**
     * Link template used when the app is not installed.
     */
    public String key;
}
