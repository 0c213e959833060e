package com.raldavex.app.event;

/**
 * 定位结果: whether locating succeeded, the message to show on failure, and whether the request
 * came from the home screen.
 */
public class LocationSuccessEvent {
    private boolean success;
    private String errorMsg;
    private boolean home;

    public LocationSuccessEvent(boolean success, String errorMsg, boolean home) {
        this.success = success;
        this.errorMsg = errorMsg;
        this.home = home;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isHome() {
        return home;
    }
}
