package com.chartboost.heliumsdk.ad;

/**
 * Stand-in for the Helium SDK's ad error.
 */
public class HeliumAdError {
    private final String message;
    private final int code;

    public HeliumAdError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
