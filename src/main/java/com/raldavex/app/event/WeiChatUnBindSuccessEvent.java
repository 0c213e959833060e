package com.raldavex.app.event;

/**
 * 微信解绑成功
 */
public class WeiChatUnBindSuccessEvent {
}
