package com.raldavex.app.entity;

/**
 * A status filter in the header row of an order tab: its label, the status code sent to the
 * server, and whether it is the one chosen.
 */
public class OrderListHeaderBean {
    private String statusName;
    private int statusCode;
    private boolean check;

    public OrderListHeaderBean(String statusName, int statusCode, boolean check) {
        this.statusName = statusName;
        this.statusCode = statusCode;
        this.check = check;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
