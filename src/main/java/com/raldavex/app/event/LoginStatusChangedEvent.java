package com.raldavex.app.event;

/**
 * 登录状态改变: posted after the login data is stored.
 */
public class LoginStatusChangedEvent {
    private boolean isLogin;

    public LoginStatusChangedEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
