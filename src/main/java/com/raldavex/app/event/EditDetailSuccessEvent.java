package com.raldavex.app.event;

/**
 * 编辑企业资料成功
 */
public class EditDetailSuccessEvent {
}
