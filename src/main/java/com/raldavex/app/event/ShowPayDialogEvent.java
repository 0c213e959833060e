package com.raldavex.app.event;

/**
 * 展示支付弹框
 */
public class ShowPayDialogEvent {
}
