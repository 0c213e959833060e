package com.raldavex.app.event;

/**
 * 切换Drawer
 */
public class ToggleDrawerEvent {
}
