/*
 * Tests the orders tab against the stub server. It covers the five status tabs with their chips,
 * rows and paging, the member gate in front of accepting an order, the accept countdown, and each
 * action on a row. Those actions are cancel, confirm the matched aunt, set the fee in the drawer
 * and agree to a cancel with a refund. openOrders must run first, because it sets the home and
 * orders fields that selectTab, list and the row lookups read. Time-sensitive tests pin the clock
 * or the local hour, so their results do not depend on when they run.
 */
package com.raldavex.app.ui.fragment.orderfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.google.gson.JsonObject;
import com.raldavex.app.ui.feature.HomeActivity;
import com.raldavex.app.ui.feature.commentDetail.CommentDetailActivity;
import com.raldavex.app.ui.feature.orderDetail.OrderDetailActivity;
import com.raldavex.app.ui.fragment.orderfragment.setprice.FilterDrawerPopupViewSetPrice;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

public class OrderFragmentTest extends ServerTest {

    /**
     * Set by openOrders; the fee drawer is looked up in this activity's content view.
     */
    private HomeActivity home;
    /**
     * The OrderFragment's root view, left as it was if no OrderFragment is attached.
     */
    private View orders;

    /**
     * 22:00 today in seconds: an order made then may be accepted until 10:00 the next day, by the
     * app's rule and the server's, whatever the hour now.
     */
    public static long tonight() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 22);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        // The millisecond field is left as it is, but dividing by 1000 drops it from the result.
        return c.getTimeInMillis() / 1000;
    }

    /** Taps 确定 in the date picker that is showing. */
    public static void pickShownDate() {
        // Takes the most recently shown dialog, so call this right after the click that opens a
        // picker.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    private void openOrders() {
        home = openHome();
        // The bottom tab bar is the pager parent's third child. The bar's first child holds the
        // tab views, and index 2 is the orders tab.
        CommonTabLayout bottom = (CommonTabLayout) ((ViewGroup) home.findViewById(R.id.vp_home_pager).getParent())
                .getChildAt(2);
        click(((ViewGroup) bottom.getChildAt(0)).getChildAt(2));
        settle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                orders = f.getView();
            }
        }
    }

    private void selectTab(int index) {
        CommonTabLayout tabs = orders.findViewById(R.id.tab_layout);
        // CommonTabLayout keeps its tab views inside its first child, so index is the tab's
        // position from 0.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        settle();
    }

    private RecyclerView list() {
        return orders.findViewById(R.id.recycler_view);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachTabWithItsChipsRowsAndPaging() {
        // Adds ten copies of the order at index 7 with fresh ids, so the reviewed tab holds 12
        // rows and needs a second page: 10 first, then 2.
        addCopies("orders", 7, 10, (o, i) -> o.addProperty("id", 20 + i));
        openOrders();
        RecyclerView chips = orders.findViewById(R.id.recycler_view_header);

        // The first tab holds one pending order. A non-member sees no phone number and no call
        // icon, and this tab shows no chips.
        assertEquals(1, list().getAdapter().getItemCount());
        View row = row(list(), 0);
        assertEquals("待接单", text(row, R.id.tv_status));
        assertEquals("联系电话：会员可见", text(row, R.id.tv_service_phone));
        assertEquals(View.GONE, row.findViewById(R.id.iv_call).getVisibility());
        assertEquals(0, chips.getAdapter().getItemCount());

        selectTab(1);
        assertEquals(View.VISIBLE, chips.getVisibility());
        // The second tab has four chips and four rows; picking chip 2 below narrows the list to
        // two.
        assertEquals(4, chips.getAdapter().getItemCount());
        assertEquals(4, list().getAdapter().getItemCount());
        row = row(list(), 0);
        assertEquals("待确认阿姨", text(row, R.id.tv_status));
        assertEquals("联系电话：13800000002", text(row, R.id.tv_service_phone));
        assertEquals("确认阿姨", text(row, R.id.tv_a));
        assertEquals("匹配阿姨", text(row, R.id.tv_b));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_c).getVisibility());

        click(row(chips, 2).findViewById(R.id.checkbox));
        settle();
        assertEquals(2, list().getAdapter().getItemCount());
        row = row(list(), 1);
        assertEquals("待设置费用", text(row, R.id.tv_status));
        assertEquals("设置费用", text(row, R.id.tv_a));
        assertEquals(View.GONE, row.findViewById(R.id.tv_b).getVisibility());

        click(row.findViewById(R.id.cv_item));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked row is the order with id 4, which the detail screen receives as an extra.
        assertEquals(4, detail.getIntExtra("intent_order_id", -1));

        selectTab(3);
        assertEquals(10, list().getAdapter().getItemCount());
        // Scrolling far past the end triggers load-more, and settle waits for the second page.
        list().scrollBy(0, 100000);
        settle();
        assertEquals(12, list().getAdapter().getItemCount());
        // The 12th row is scrolled into view first so that it is laid out before row 11 is read.
        list().scrollToPosition(11);
        row = row(list(), 11);
        assertEquals("已评价", text(row, R.id.tv_status));
        assertEquals("查看评价", text(row, R.id.tv_b));
        assertTrue(row.findViewById(R.id.tv_a).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aMemberSeesTheCustomerCallsThemAndAcceptsPastTheGate() {
        // An order made at 22:00 can still be accepted whatever the current hour, so the gate, not
        // the countdown, is what this test exercises.
        editRow("orders", 0, o -> o.addProperty("create_time", tonight()));
        openOrders();
        View row = row(list(), 0);
        assertEquals("服务地址：会员可见", text(row, R.id.tv_service_address));
        click(row.findViewById(R.id.tv_a));
        Dialog gate = shownDialog();
        assertEquals("您还不是会员或者会员已经过期了，交费后才可进行操作。", text(gate, R.id.tv_message_message));
        click(gate.findViewById(R.id.tv_message_cancel));
        // Cancelling the gate sends nothing: the server row stays at status 0.
        assertEquals(0, serverRow("orders", 0).get("status").getAsInt());

        payMembership(() -> payFromTheGate(row(list(), 0).findViewById(R.id.tv_a)));
        assertEquals(paidNotice(), text(shownDialog(), R.id.tv_message_message));
        click(shownDialog().findViewById(R.id.tv_message_confirm));
        // Rows are fetched again after paying, because the list is rebuilt and old row views are
        // stale.
        row = row(list(), 0);
        assertEquals("服务地址：山东省青岛市市南区香港中路88号", text(row, R.id.tv_service_address));
        assertEquals("联系电话：13800000001", text(row, R.id.tv_service_phone));
        click(row.findViewById(R.id.iv_call));
        Dialog call = shownDialog();
        assertEquals("拨打:13800000001", text(call, R.id.tv_message_message));
        click(call.findViewById(R.id.tv_message_confirm));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        click(row.findViewById(R.id.tv_a));
        settle();
        // Accepting moves the list to tab 1, where the order now shows as awaiting aunt
        // confirmation.
        assertEquals(1, ((CommonTabLayout) orders.findViewById(R.id.tab_layout)).getCurrentTab());
        row = row(list(), 0);
        assertEquals("待确认阿姨", text(row, R.id.tv_status));
        assertEquals("联系电话：13800000001", text(row, R.id.tv_service_phone));
        assertEquals(1, serverRow("orders", 0).get("status").getAsInt());
    }

    @Test
    public void reportsTheEndOfTheAcceptCountdown() {
        editRow("orders", 0, o -> o.addProperty("create_time", tonight()));
        openOrders();
        View row = row(list(), 0);
        View countdown = row.findViewById(R.id.tv_count_down);
        TextView expired = row.findViewById(R.id.tv_count_down_text);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals(View.GONE, expired.getVisibility());

        // Made at 22:00 today, the order's deadline is 10:00 tomorrow. Even from midnight, 36
        // hours later is 12:00 tomorrow, so the deadline has always passed.
        ShadowSystemClock.advanceBy(Duration.ofHours(36));
        idle();
        assertEquals(View.GONE, countdown.getVisibility());
        assertEquals(View.VISIBLE, expired.getVisibility());
        assertEquals("超时未处理，已进入抢单池", expired.getText().toString());
        // Expiry also reports the order to the server as a set_order request, which settle lets go
        // out.
        settle();
        assertTrue(server.requests().contains("merchantapi.shopapp.example/set_order"));
    }

    /**
     * Runs run in a zone in which it is now the given minute of the day, for the app's countdown
     * and the server's rule alike.
     */
    private static void atLocalMinute(int minute, Runnable run) {
        long now = System.currentTimeMillis();
        // Offset in minutes is (target − current UTC minute of day + 2160) mod 1440 − 720. For
        // 8:40 (520) at 10:00 UTC (600) that is (520 − 600 + 2160) mod 1440 − 720 = −80, so local
        // time is 8:40. Adding 36 hours keeps the dividend positive, and subtracting 12 keeps the
        // offset within ±12 hours.
        TimeZone zone = new SimpleTimeZone((int) ((minute - now / 60000 % 1440 + 36 * 60) % 1440 - 12 * 60) * 60000, "local");
        TimeZone before = TimeZone.getDefault();
        SimpleDateFormat appFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone.setDefault(zone);
        // An existing SimpleDateFormat keeps its own zone, so changing the default alone would not
        // reach it.
        appFormat.setTimeZone(zone);
        try {
            run.run();
        } finally {
            // Both zones are restored in finally, so later tests do not run in the shifted zone
            // even if this one fails.
            TimeZone.setDefault(before);
            appFormat.setTimeZone(before);
        }
    }

    @Test
    public void anOrderMadeBeforeNineMayBeAcceptedUntilTen() {
        atLocalMinute(8 * 60 + 40, () -> {
            // At 8:40 local, the order was made at 8:30, ten minutes before.
            editRow("orders", 0, o -> o.addProperty("create_time", System.currentTimeMillis() / 1000 - 600));
            // Marks the company as a member, so accepting goes straight to the server with no gate
            // dialog.
            editRow("companies", 0, c -> c.addProperty("one_member", true));
            openOrders();
            View row = row(list(), 0);
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_count_down).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.tv_count_down_text).getVisibility());
            click(row.findViewById(R.id.tv_a));
            settle();
            assertEquals(1, serverRow("orders", 0).get("status").getAsInt());
        });
    }

    @Test
    public void anOrderMadeLastNightExpiresAtTenThisMorning() {
        atLocalMinute(9 * 60, () -> {
            // At 9:00 local, eleven hours back is 22:00 last night. Two hours later it is 11:00,
            // past the 10:00 deadline.
            editRow("orders", 0, o -> o.addProperty("create_time", System.currentTimeMillis() / 1000 - 11 * 3600));
            openOrders();
            View row = row(list(), 0);
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_count_down).getVisibility());
            ShadowSystemClock.advanceBy(Duration.ofHours(2));
            idle();
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_count_down_text).getVisibility());
        });
    }

    @Test
    public void aPayDialogClosedBeforeItsCouponsArriveShowsNoError() {
        loginSeed();
        // Shown in a bare FragmentActivity, so no orders screen is involved.
        PayBottomDialog pay = new PayBottomDialog("订单", "100.00", 1, 101, true);
        FragmentManager fragments = open(FragmentActivity.class).getSupportFragmentManager();
        pay.show(fragments);
        // Runs the show and dismiss transactions immediately, so the dialog is gone before its
        // coupon request can answer.
        fragments.executePendingTransactions();
        pay.dismiss();
        fragments.executePendingTransactions();
        // Lets the late answer arrive after dismissal; the generic unknown-error toast must not
        // follow.
        settle();
        assertNotEquals("程序发生未知错误, 请退出重进", lastToast());
    }

    @Test
    public void cancelsAnOrderWithAReason() {
        openOrders();
        selectTab(1);
        click(row(list(), 0).findViewById(R.id.tv_c));
        Dialog dialog = shownDialog();
        // An empty reason is rejected locally, before any request.
        click(dialog.findViewById(R.id.tv_input_confirm));
        assertEquals("请输入取消原因", lastToast());
        ((EditText) dialog.findViewById(R.id.tv_input_message)).setText("客户不需要了");
        click(dialog.findViewById(R.id.tv_input_confirm));
        settle();
        // The cancelled order leaves tab 1, which drops from four rows to three; it is server row
        // 1.
        assertEquals(3, list().getAdapter().getItemCount());
        JsonObject order = serverRow("orders", 1);
        assertEquals(7, order.get("status").getAsInt());
        assertEquals("客户不需要了", order.get("cancel_desc").getAsString());
    }

    @Test
    public void confirmsTheMatchedAunt() {
        openOrders();
        selectTab(1);
        click(row(list(), 0).findViewById(R.id.tv_a));
        Dialog dialog = shownDialog();
        assertEquals("是否指定该阿姨进行服务？", text(dialog, R.id.tv_message_message));
        click(dialog.findViewById(R.id.tv_message_confirm));
        settle();
        View row = row(list(), 0);
        assertEquals("待设置费用", text(row, R.id.tv_status));
        assertEquals("设置费用", text(row, R.id.tv_a));
        assertEquals(2, serverRow("orders", 1).get("status").getAsInt());
        // Confirming records the matched aunt's id in the order's aunts array and moves it to
        // status 2.
        assertEquals("[1]", serverRow("orders", 1).get("aunts").toString());
    }

    @Test
    public void setsTheFeeInTheDrawerWithItsChecks() {
        openOrders();
        selectTab(1);
        click(row(list(), 2).findViewById(R.id.tv_a));
        // Gives the drawer's open animation a second, after which it is the last child of the
        // content view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup content = home.findViewById(android.R.id.content);
        View drawer = content.getChildAt(content.getChildCount() - 1);
        assertTrue(drawer instanceof FilterDrawerPopupViewSetPrice);
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.ll_money).getVisibility());
        TextView start = drawer.findViewById(R.id.tv_start);
        TextView end = drawer.findViewById(R.id.tv_end);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The start date is prefilled from the order's begin_time, which the server stores in
        // seconds.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(serverRow("orders", 3).get("begin_time").getAsLong() * 1000)), start.getText().toString());
        EditText fee = drawer.findViewById(R.id.et_service_price);
        EditText deposit = drawer.findViewById(R.id.et_service_deposit);
        View send = drawer.findViewById(R.id.tv_send);

        // Checks run in this order: fee missing, deposit above fee, end date missing, start date
        // missing.
        click(send);
        assertEquals("请输入服务费用", lastToast());
        fee.setText("1000");
        // Entering a fee of 1000 fills the deposit with 200.00.
        assertEquals("200.00", deposit.getText().toString());
        deposit.setText("2000");
        click(send);
        assertEquals("定金金额不能大于服务费用", lastToast());
        deposit.setText("300");
        click(send);
        assertEquals("请选择结束时间", lastToast());

        click(end);
        pickShownDate();
        assertEquals(today, end.getText().toString());
        // Picking an end date empties the start date, so the start must be picked again
        // afterwards.
        assertEquals("", start.getText().toString());
        click(send);
        settle();
        assertEquals("请选择开始时间", lastToast());
        click(start);
        pickShownDate();
        click(send);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The drawer is detached once the fee is saved; the order moves to status 3 and its
        // amounts are stored with two decimals.
        assertTrue(drawer.getParent() == null);
        assertEquals("待付款", text(row(list(), 2), R.id.tv_status));
        JsonObject order = serverRow("orders", 3);
        assertEquals(3, order.get("status").getAsInt());
        assertEquals("1000.00", order.get("price").getAsString());
        assertEquals("300.00", order.get("earnest_price").getAsString());
    }

    @Test
    public void agreesToACancelWithTheRefundAmount() {
        openOrders();
        selectTab(4);
        View row = row(list(), 0);
        assertEquals("申请取消", text(row, R.id.tv_status));
        click(row.findViewById(R.id.tv_b));
        Dialog dialog = shownDialog();
        // The dialog shows the paid deposit, 60.00, which caps the refund: 80 is rejected and 50
        // is accepted.
        assertEquals("已付定金：¥60.00", text(dialog, R.id.tv_earnest_price));
        EditText amount = dialog.findViewById(R.id.tv_input_message);
        amount.setText("80");
        click(dialog.findViewById(R.id.tv_input_confirm));
        assertEquals("退款金额不能大于已付定金", lastToast());
        amount.setText("50");
        click(dialog.findViewById(R.id.tv_input_confirm));
        settle();
        assertEquals("已退款", text(row(list(), 0), R.id.tv_status));
        // The refunded order is server row 6; it ends in status 7, like a cancelled one.
        assertEquals(7, serverRow("orders", 6).get("status").getAsInt());
        assertEquals("50.00", serverRow("orders", 6).get("refund").getAsString());
    }

    @Test
    public void opensTheReviewOfAReviewedOrder() {
        openOrders();
        selectTab(3);
        // Tab 3's second row is a reviewed order, whose second button opens its review.
        click(row(list(), 1).findViewById(R.id.tv_b));
        CommentDetailActivity review = openStarted(CommentDetailActivity.class);
        settle();
        View screen = review.getWindow().getDecorView();
        assertEquals("阿姨姓名：张秀兰", text(screen, R.id.tv_name));
        assertEquals("张阿姨非常专业，宝宝和妈妈都照顾得很好。", text(screen, R.id.tv_content));
    }
}
