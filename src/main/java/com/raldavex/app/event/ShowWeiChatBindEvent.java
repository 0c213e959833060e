package com.raldavex.app.event;

/**
 * 展示微信绑定
 */
public class ShowWeiChatBindEvent {
}
