package com.raldavex.app.event;

/**
 * 微信授权的Event
 */
public class StartWeiChatAuthEvent {
}
