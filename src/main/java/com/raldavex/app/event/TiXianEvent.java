package com.raldavex.app.event;

/**
 * 提现成功
 */
public class TiXianEvent {
}
