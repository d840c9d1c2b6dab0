/*
 * Stand-in for Pangle's TTAdConfig: holds the app id, name and privacy settings.
 */
package com.bytedance.sdk.openadsdk;

/**
 * The settings are only kept for toString, which TTAdSdk.init logs; nothing acts on coppa, gdpr or
 * the other flags, unlike the Pangle SDK.
 */
public class TTAdConfig {

    private String appId;
    private String appName;
    private boolean allowShowPageWhenScreenLock;
    private boolean supportMultiProcess;
    private int coppa;
    private int gdpr;

    @Override
    public String toString() {
        return "TTAdConfig{appId=" + appId + ", appName=" + appName + ", coppa=" + coppa + ", gdpr=" + gdpr + "}";
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            config.allowShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            config.supportMultiProcess = support;
            return this;
        }

        public Builder coppa(int coppa) {
            config.coppa = coppa;
            return this;
        }

        public Builder setGDPR(int gdpr) {
            config.gdpr = gdpr;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
