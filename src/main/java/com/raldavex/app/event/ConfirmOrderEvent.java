package com.raldavex.app.event;

/**
 * 确认订单: the company accepts the order.
 */
public class ConfirmOrderEvent {
    private int orderId;

    public ConfirmOrderEvent(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }
}
