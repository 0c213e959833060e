package com.raldavex.app.event;

/**
 * 刷新合作列表
 */
public class RefreshCooperAtionListEvent {
}
