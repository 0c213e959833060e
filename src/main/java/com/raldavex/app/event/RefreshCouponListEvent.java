package com.raldavex.app.event;

/**
 * 刷新优惠券列表
 */
public class RefreshCouponListEvent {
}
