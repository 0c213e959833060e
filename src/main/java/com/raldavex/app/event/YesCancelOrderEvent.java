/*
 * Carries three values for one event: the isDetail flag, an amount as text and an order id. All
 * three are set in the constructor and can be replaced through setters.
 */
package com.raldavex.app.event;

/**
 * 同意取消工单: the refund agreed for an order whose cancellation was asked for.
 */
public class YesCancelOrderEvent {
    private String backMoney;
    private int orderId;

      private boolean isDetail;
    /**
     * Arguments come in the order flag, amount, id, unlike the field order above.
     */
    public YesCancelOrderEvent(boolean isDetail, String backMoney, int orderId) {
        this.backMoney = backMoney;
        this.orderId = orderId;
        this.isDetail = isDetail;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public String getBackMoney() {
        return backMoney;
    }

    public void setBackMoney(String backMoney) {
        this.backMoney = backMoney;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
