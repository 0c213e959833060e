package com.raldavex.app.event;

/**
 * 倒计时结束: the order's handling window ran out.
 */
public class CountDownEvent {
    private int orderId;

    public CountDownEvent(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }
}
