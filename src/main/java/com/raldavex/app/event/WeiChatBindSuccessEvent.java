package com.raldavex.app.event;

/**
 * 微信绑定成功
 */
public class WeiChatBindSuccessEvent {
}
