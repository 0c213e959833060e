package com.raldavex.app.event;

/**
 * An action on a cooperation order: 1 join, 2 cancel, 3 delete, 4 refuse, 5 agree. isDetail tells
 * the detail screen (true) from the list (false).
 */
public class CooperationOrderEvent {
    private boolean isDetail;
    private int orderId;
    private int type;

    public CooperationOrderEvent(boolean isDetail, int orderId, int type) {
        this.isDetail = isDetail;
        this.orderId = orderId;
        this.type = type;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getType() {
        return type;
    }
}
