package com.raldavex.app.event;

/**
 * 更换阿姨事件
 */
public class AuntChangedEvent {
}
