/*
 * Checks the membership gate shown when a company that is not a member grabs a pool order. A
 * cancelled payment leaves the gate in place, with member still 0 on the server. A completed
 * payment shows the paid notice, sets member to 1, and lets the next grab open MatchAuntActivity.
 */
package com.raldavex.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.poolactivity.PoolActivity;
import com.raldavex.app.ui.feature.poolactivity.matchaunt.MatchAuntActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class DialogHelperTest extends ServerTest {

    private static final String GATE = "您还不是会员或者会员已经过期了，交费后才可进行操作。";

    /**
     * Reads the text of a message dialog's body view.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString();
    }

    /** Taps grab on the first pool order and pays from the gate with the sheet's default (Alipay). */
    private void grabAndPay(RecyclerView pool) {
        payFromTheGate(row(pool, 0).findViewById(R.id.tv_confirm));
    }

    @Test
    public void theMembershipGateLiftsOnlyOnceAPaymentCompletes() {
        loginSeed();
        PoolActivity poolScreen = open(PoolActivity.class);
        settle();
        RecyclerView pool = poolScreen.findViewById(R.id.recycler_view);

        grabAndPay(pool);
        // The first payment is cancelled, and the first log line under this tag shows that an
        // ALIPAY order was placed.
        waitUntil(() -> "支付已取消".equals(lastToast()));
        assertTrue(ShadowLog.getLogsForTag("BillingStandIn").get(0).msg.startsWith("ALIPAY order"));
        // After the cancel, a new grab shows the gate again, and closing it leaves the server row
        // at member 0.
        click(row(pool, 0).findViewById(R.id.tv_confirm));
        assertEquals(GATE, message(shownDialog()));
        click(shownDialog().findViewById(R.id.tv_message_cancel));
        assertEquals(0, serverRow("companies", 0).get("member").getAsInt());

        // This time the same grab-and-pay path runs inside payMembership, which leads to the paid
        // notice.
        payMembership(() -> grabAndPay(pool));
        assertEquals(paidNotice(), message(shownDialog()));
        click(shownDialog().findViewById(R.id.tv_message_confirm));
        assertEquals(1, serverRow("companies", 0).get("member").getAsInt());

        // With member set to 1, the grab passes the gate and opens the matching screen.
        click(row(pool, 0).findViewById(R.id.tv_confirm));
        openStarted(MatchAuntActivity.class);
    }
}
