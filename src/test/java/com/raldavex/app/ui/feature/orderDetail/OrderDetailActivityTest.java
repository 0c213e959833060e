/*
 * Exercises the order detail screen for orders in different states, taken from the server's seed
 * and sometimes edited before login. The cases are fee validation in the set-price drawer, the
 * renewal count and its dialog, the membership gate before accepting an order, cancelling an order
 * back to the pool, and setting a short order's deposit. openDetail stores the activity that text
 * and openSetPrice read. Orders are opened by id but read back by row index, and here the id is
 * the index plus one: order 6 is row 5, order 1 is row 0 and order 3 is row 2.
 */
package com.raldavex.app.ui.feature.orderDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.auntDetail.AuntDetailActivity;
import com.raldavex.app.ui.fragment.orderfragment.OrderFragmentTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

public class OrderDetailActivityTest extends ServerTest {

    private OrderDetailActivity activity;

    /** Opens an order's detail with the flag the order list hands over (whether the company is a member). */
    private void openDetail(int orderId, boolean isAuth) {
        // Passes the order id and the membership flag under the keys the detail screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("intent_order_id", orderId)
                .putExtra("intent_isauth", isAuth);
        activity = open(OrderDetailActivity.class, intent);
        settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps 设置费用 and returns the drawer it opens. */
    private View openSetPrice() {
        click(activity.findViewById(R.id.tv_a));
        // Advances the main looper by a second so that work posted with a delay for the drawer
        // runs before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The drawer is taken as the last child added to the content frame.
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void refusesALongOrderFeeThatIsNoNumber() {
        loginSeed();
        openDetail(4, false);
        View drawer = openSetPrice();
        ((EditText) drawer.findViewById(R.id.et_service_price)).setText(".");
        ((EditText) drawer.findViewById(R.id.et_service_deposit)).setText("80");
        click(drawer.findViewById(R.id.tv_send));
        assertEquals("请输入正确金额", lastToast());
    }

    @Test
    public void showsTheOrderAndItsRenewals() {
        // Appends 15 deep copies of the first renewal with a zero discount, giving 16 renewals.
        // Hence the count 已续费16次, and every copy shows an empty coupon label.
        editRow("orders", 5, o -> {
            JsonArray renews = o.getAsJsonArray("renews");
            for (int i = 0; i < 15; i++) {
                JsonObject renew = renews.get(0).getAsJsonObject().deepCopy();
                renew.addProperty("discount_money", "0.00");
                renews.add(renew);
            }
        });
        loginSeed();
        openDetail(6, false);
        assertEquals("服务中", text(R.id.tv_status));
        assertEquals("周女士   13800000006", text(R.id.tv_name_phone));
        assertEquals("地址:山东省青岛市市南区南京路5号", text(R.id.tv_address));
        assertEquals("月嫂", text(R.id.tv_company_service));
        assertEquals("¥13800.00元", text(R.id.tv_service_money));
        assertEquals("切换阿姨", text(R.id.tv_a));
        assertEquals("已续费16次", text(R.id.tv_yixufei));

        click(activity.findViewById(R.id.tv_chakan_xufei));
        settle();
        RecyclerView renewals = shownDialog().findViewById(R.id.recycler_view);
        View renewal = row(renewals, 0);
        assertEquals("劵-100.00元", ((TextView) renewal.findViewById(R.id.tv_youhuiquan_money)).getText().toString());
        assertEquals("¥1400.00元", ((TextView) renewal.findViewById(R.id.tv_xufei_money)).getText().toString());
        // Rows after the first lie beyond the dialog's first screen, so each one is reached with
        // scrolledRow.
        for (int i = 1; i < 16; i++) {
            assertEquals("", ((TextView) scrolledRow(renewals, i).findViewById(R.id.tv_youhuiquan_money)).getText().toString());
        }
    }

    @Test
    public void aMemberAcceptsAnOrderThenHandsItBackToThePool() {
        editRow("orders", 0, o -> o.addProperty("create_time", OrderFragmentTest.tonight()));
        loginSeed();
        openDetail(1, false);
        // Until the membership is paid, the contact is masked as 会员可见.
        assertEquals("会员可见", text(R.id.tv_name_phone));
        // Pays through the gate raised by the accept button, and afterwards a dialog shows the
        // paid notice.
        payMembership(() -> payFromTheGate(activity.findViewById(R.id.tv_a)));
        assertEquals(paidNotice(), ((TextView) shownDialog().findViewById(R.id.tv_message_message)).getText().toString());
        click(shownDialog().findViewById(R.id.tv_message_confirm));
        // After payment the countdown appears and the real name and phone replace the mask.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_count_down).getVisibility());
        assertEquals("刘女士   13800000001", text(R.id.tv_name_phone));
        click(activity.findViewById(R.id.tv_a));
        settle();
        assertEquals("待确认阿姨", text(R.id.tv_status));
        assertEquals("取消订单", text(R.id.tv_c));
        // Accepting sets the server row's status to 1.
        assertEquals(1, serverRow("orders", 0).get("status").getAsInt());
        // Moves the clock 36 hours ahead and runs pending work, checking that no set_order request
        // goes out on its own.
        ShadowSystemClock.advanceBy(Duration.ofHours(36));
        idle();
        settle();
        assertFalse(server.requests().contains("merchantapi.shopapp.example/set_order"));

        // Cancelling with the return-to-pool box ticked clears company_id, resets the status to 0,
        // stores the reason, and closes the screen.
        click(activity.findViewById(R.id.tv_c));
        Dialog cancel = shownDialog();
        ((EditText) cancel.findViewById(R.id.tv_input_message)).setText("阿姨档期已满");
        ((CheckBox) cancel.findViewById(R.id.cb_return_pool)).setChecked(true);
        click(cancel.findViewById(R.id.tv_input_confirm));
        settle();
        assertTrue(activity.isFinishing());
        JsonObject order = serverRow("orders", 0);
        // Passes whether the server drops the key or stores a JSON null.
        assertTrue(order.get("company_id") == null || order.get("company_id").isJsonNull());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("阿姨档期已满", order.get("cancel_desc").getAsString());
    }

    @Test
    public void setsTheDepositOfAShortOrderAndShowsItsAunt() {
        loginSeed();
        openDetail(3, false);
        assertEquals("待设置费用", text(R.id.tv_status));
        // A short order has no renewals, so its link stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_chakan_xufei).getVisibility());
        click(activity.findViewById(R.id.tv_chakan_aunt));
        Intent aunt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuntDetailActivity.class.getName(), aunt.getComponent().getClassName());
        // Tapping the aunt opens her detail with aunt id 2, taken from order 3.
        assertEquals(2, aunt.getIntExtra("intent_aunt_id", -1));

        View drawer = openSetPrice();
        // For a short order the drawer hides the fee row, so only a deposit is asked for.
        assertEquals(View.GONE, drawer.findViewById(R.id.ll_money).getVisibility());
        click(drawer.findViewById(R.id.tv_send));
        assertEquals("请输入定金", lastToast());
        ((EditText) drawer.findViewById(R.id.et_service_deposit)).setText("80");
        // The end date is picked before the start date so that the missing-start refusal is the
        // one reached.
        click(drawer.findViewById(R.id.tv_end));
        OrderFragmentTest.pickShownDate();
        click(drawer.findViewById(R.id.tv_send));
        assertEquals("请选择开始时间", lastToast());
        click(drawer.findViewById(R.id.tv_start));
        OrderFragmentTest.pickShownDate();
        click(drawer.findViewById(R.id.tv_send));
        settle();
        assertEquals("待付款", text(R.id.tv_status));
        JsonObject order = serverRow("orders", 2);
        // The single deposit of 80 is stored as both earnest_price and price, formatted as 80.00.
        assertEquals("80.00", order.get("earnest_price").getAsString());
        assertEquals("80.00", order.get("price").getAsString());
    }
}
