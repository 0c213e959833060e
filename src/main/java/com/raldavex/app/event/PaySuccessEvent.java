package com.raldavex.app.event;

/**
 * 支付成功: the membership was paid, through WeChat (1) or Alipay (2).
 */
public class PaySuccessEvent {
    private int payType;

    public PaySuccessEvent(int payType) {
        this.payType = payType;
    }
}
