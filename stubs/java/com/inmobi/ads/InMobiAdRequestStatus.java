package com.inmobi.ads;

/**
 * Stand-in for the InMobi SDK's request status: why a request failed.
 */
public class InMobiAdRequestStatus {
    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return statusCode.name();
    }

    public enum StatusCode {
        NO_FILL,
        REQUEST_INVALID
    }
}
