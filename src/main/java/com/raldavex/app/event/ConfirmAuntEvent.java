package com.raldavex.app.event;

/**
 * 确认阿姨: the company confirms the aunt matched to the order.
 */
public class ConfirmAuntEvent {
    private int orderId;

    public ConfirmAuntEvent(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }
}
