package com.raldavex.app.event;

/**
 * 刷新工单详情
 */
public class RefreshOrderDetailEvent {
}
