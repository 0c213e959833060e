package com.raldavex.app.wxapi;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;
import com.raldavex.app.dataRespone.http.dto.WeiChatPayDTO;
import com.raldavex.app.event.PaySuccessEvent;
import com.raldavex.stub.pay.BillingStandIn;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付: hands the order from PAY_MEMBER to the wallet (WeChat Pay or Alipay) and reports the
 * answer on the main thread. Only a paid answer posts PaySuccessEvent, with 1 for WeChat and 2 for
 * Alipay as DialogHelper does; otherwise the user is told the payment did not go through.
 */
public class PayHelper {

    private static final PayHelper INSTANCE = new PayHelper();

    private PayHelper() {
    }

    public static PayHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 微信支付
     */
    public void payWeiChat(WeiChatPayDTO.DataBean order) {
        pay(BillingStandIn.Channel.WECHAT_PAY, order, 1);
    }

    /**
     * 支付宝支付
     */
    public void payV2(String orderInfo) {
        pay(BillingStandIn.Channel.ALIPAY, orderInfo, 2);
    }

    private void pay(final BillingStandIn.Channel channel, final Object order, final int payType) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (order == null) {
                ToastUtils.showShort("支付失败");
                return;
            }
            if (BillingStandIn.pay(channel, order) == BillingStandIn.Result.PAID) {
                EventBus.getDefault().post(new PaySuccessEvent(payType));
            } else {
                ToastUtils.showShort("支付已取消");
            }
        });
    }
}
