package com.raldavex.app.event;

/**
 * 取消订单: the reason given for cancelling an order, and whether the deposit is returned.
 * isDetail tells the order detail (true) from the order list (false).
 */
public class CancelOrderEvent {
    private boolean isDetail;
    private String reason;
    private int orderId;
    /**
     * The returned flag chosen in the dialog, sent as the cancel type.
     */
    private int type;

    public CancelOrderEvent(boolean isDetail, String reason, int orderId, int isReturned) {
        this.isDetail = isDetail;
        this.reason = reason;
        this.orderId = orderId;
        this.type = isReturned;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public String getReason() {
        return reason;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getType() {
        return type;
    }
}
