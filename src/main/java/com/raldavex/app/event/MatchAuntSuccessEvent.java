package com.raldavex.app.event;

/**
 * 匹配阿姨成功: aunts were matched to a pool order.
 */
public class MatchAuntSuccessEvent {
    private int orderId;

    public MatchAuntSuccessEvent(int orderId) {
        this.orderId = orderId;
    }
}
