// Stand-in for the WeChat Pay and Alipay client SDKs (not served, and no wallet app here). A payment is not
// made: every order is answered CANCELLED, as when the user backs out of the wallet. Code among the tests may
// set the answer of the next single payment (the field nextResult); nothing in the app or its settings does.
package com.raldavex.stub.pay;

import android.util.Log;

public final class BillingStandIn {

    public enum Channel {
        WECHAT_PAY,
        ALIPAY
    }

    public enum Result {
        PAID,
        CANCELLED
    }

    private static final String TAG = "BillingStandIn";

    /** The answer of the next payment only; later ones are CANCELLED again. */
    private static Result nextResult = Result.CANCELLED;

    private BillingStandIn() {
    }

    /**
     * Hands the order to the wallet and returns its answer.
     */
    public static synchronized Result pay(Channel channel, Object order) {
        Result result = nextResult;
        nextResult = Result.CANCELLED;
        Log.i(TAG, channel + " order " + (order == null ? null : order.getClass().getSimpleName()) + " -> " + result);
        return result;
    }
}
