/*
 * Drives the coupon screens against the test server's seeded coupons. One test walks the status
 * tabs, opens a coupon's detail and takes the online coupon offline through a confirm dialog. The
 * other fills the create form one field at a time, checks each refusal toast, and then checks the
 * new coupon at the top of the list. openCoupons must run first in each test because it stores the
 * RecyclerView that showTab's callers and rowText read.
 */
package com.raldavex.app.ui.feature.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.selectServiceAunt.SelectServiceAuntActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CouponActivityTest extends ServerTest {

    /**
     * Found once in openCoupons; after showTab the same view is read again, so its contents follow
     * whichever tab is selected.
     */
    private RecyclerView list;

    /**
     * Logs in with the seed data and opens the list, settling before it looks up the recycler view
     * so that the first load is in place.
     */
    private CouponActivity openCoupons() {
        loginSeed();
        CouponActivity activity = open(CouponActivity.class);
        settle();
        list = activity.findViewById(R.id.recycler_view);
        return activity;
    }

    private void showTab(CouponActivity activity, int index) {
        click(tab(activity, index));
        settle();
    }

    /**
     * Reads the text of one TextView inside the row at the given position of the current list.
     */
    private String rowText(int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsCouponsByStatusTakesOneOfflineAndShowsItsDetail() {
        CouponActivity activity = openCoupons();
        // The first tab holds both seeded coupons: row 0 is offline and row 1 is online.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("¥30.00", rowText(0, R.id.tv_coupon_money));
        assertEquals("已下线", rowText(0, R.id.tv_coupon_status));
        // An offline coupon hides its take-offline button, so only online rows can be taken down.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_down).getVisibility());
        assertEquals("月嫂", rowText(1, R.id.tv_coupon_name));
        assertEquals("在线", rowText(1, R.id.tv_coupon_status));

        click(row(list, 1));
        CouponDetailActivity detail = openStarted(CouponDetailActivity.class);
        settle();
        assertEquals("发放数量：50", ((TextView) detail.findViewById(R.id.tv_coupon_number)).getText().toString());
        // Only the prefix is compared, so the test does not depend on the exact expiry date in the
        // seed.
        assertTrue(((TextView) detail.findViewById(R.id.tv_coupon_time)).getText().toString().startsWith("有效期至：20"));

        // Tab 1 lists only the online coupon, so its row 0 carries the take-offline button.
        showTab(activity, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0).findViewById(R.id.tv_down));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("下线后该券将不可再领取", ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString());
        click(dialog.findViewById(R.id.tv_message_confirm));
        settle();
        // The adapter's own data is checked, so the row must be dropped from the list once the
        // confirmed request returns.
        assertEquals(0, ((CouponAdapter) list.getAdapter()).getData().size());

        // Tab 2 now shows two coupons: the seed's offline one plus the one just taken down.
        showTab(activity, 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void createsACouponOnceEveryFieldIsFilled() {
        CouponActivity coupons = openCoupons();
        click(((TitleBar) coupons.findViewById(R.id.toolbar)).getRightView());
        CreateCouponActivity create = openStarted(CreateCouponActivity.class);
        View confirm = create.findViewById(R.id.tv_confirm);
        EditText money = create.findViewById(R.id.et_coupon_price);

        // Refusals come in a fixed order (amount, service, deadline, count), and each check is
        // reached only once every earlier field passes.
        click(confirm);
        assertEquals("请输入金额", lastToast());
        // The amount is capped while it is typed: 6000 is rewritten to 5000 with a toast, before
        // confirm is tapped.
        money.setText("6000");
        assertEquals("5000", money.getText().toString());
        assertEquals("优惠券最大金额5000", lastToast());
        money.setText("50");
        click(confirm);
        assertEquals("请选择服务", lastToast());

        click(create.findViewById(R.id.tv_select_service));
        SelectServiceAuntActivity services = openStarted(SelectServiceAuntActivity.class);
        settle();
        // Picking a service finishes the picker and writes the chosen name back into the create
        // form.
        click(withText(services.findViewById(R.id.recycler_view), "育儿嫂"));
        assertTrue(services.isFinishing());
        assertEquals("育儿嫂", ((TextView) create.findViewById(R.id.tv_select_service)).getText().toString());
        click(confirm);
        assertEquals("请选择截止时间", lastToast());

        click(create.findViewById(R.id.tv_select_time));
        // Accepts the date dialog's preset value, and the field then shows it as yyyy-MM-dd.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(((TextView) create.findViewById(R.id.tv_select_time)).getText().toString()
                .matches("\\d{4}-\\d{2}-\\d{2}"));
        click(confirm);
        assertEquals("请输入发放数量", lastToast());

        ((EditText) create.findViewById(R.id.et_coupon_count)).setText("20");
        click(confirm);
        // Creation completes asynchronously, so the test waits for the form to finish and then
        // settles the refreshed list, which grows from 2 to 3 rows with the new coupon first.
        waitUntil(create::isFinishing);
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("¥50.00", rowText(0, R.id.tv_coupon_money));
        assertEquals("育儿嫂", rowText(0, R.id.tv_coupon_name));
        assertEquals("发放数量：20", rowText(0, R.id.tv_coupon_number));
        assertEquals("在线", rowText(0, R.id.tv_coupon_status));
    }
}
