/*
 * Covers cooperation orders. The list screen has three tabs whose row buttons apply, cancel, agree
 * and delete. The tests also check paging of the order pool after a failed load. The detail screen
 * applies and refreshes, and the detail of an order in tab 2 refuses an application. The create
 * form refuses each missing field before publishing. openOrders logs in the seed account, opens
 * the list screen and stores its RecyclerView in list, which showTab and tapRowButton read, so
 * each test calls it first.
 */
package com.raldavex.app.ui.feature.cooperationOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CooperationOrderActivityTest extends ServerTest {

    /**
     * Set by openOrders. Each tab switch reloads this one RecyclerView, so after showTab it holds
     * that tab's rows.
     */
    private RecyclerView list;

    private CooperationOrderActivity openOrders() {
        loginSeed();
        CooperationOrderActivity activity = open(CooperationOrderActivity.class);
        settle();
        list = activity.findViewById(R.id.recycler_view);
        return activity;
    }

    private void showTab(CooperationOrderActivity activity, int index) {
        click(tab(activity, index));
        settle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void tapRowButton(int position, int id) {
        // Lets the request started by the button settle before the caller asserts on the list.
        click(row(list, position).findViewById(id));
        settle();
    }

    @Test
    public void appliesCancelsAgreesAndDeletesInTheThreeTabs() {
        CooperationOrderActivity activity = openOrders();
        // Tab 0 hides the service phone until an application is made; applying removes the row
        // from this tab, so 2 rows become 1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("待合作", text(row(list, 0), R.id.tv_status));
        assertEquals("联系企业：济南安心家政有限公司", text(row(list, 0), R.id.tv_service_time));
        assertEquals("服务电话：申请后可见", text(row(list, 0), R.id.tv_service_people));
        assertEquals("申请合作", text(row(list, 0), R.id.tv_a));
        tapRowButton(0, R.id.tv_a);
        assertEquals(1, list.getAdapter().getItemCount());

        showTab(activity, 1);
        // Tab 1 lists applications and shows the phone; cancelling one drops it, so 2 rows become
        // 1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("申请中", text(row(list, 0), R.id.tv_status));
        assertEquals("服务电话：053186001234", text(row(list, 0), R.id.tv_service_people));
        assertEquals("取消申请", text(row(list, 0), R.id.tv_a));
        tapRowButton(0, R.id.tv_a);
        assertEquals(1, list.getAdapter().getItemCount());

        showTab(activity, 2);
        // Tab 2 labels the company 合作企业 and offers 同意合作 on button b. Agreeing marks the row 已合作
        // and hides its button bar.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("申请中", text(row(list, 0), R.id.tv_status));
        assertEquals("合作企业：济南安心家政有限公司", text(row(list, 0), R.id.tv_service_time));
        assertEquals("同意合作", text(row(list, 0), R.id.tv_b));
        tapRowButton(0, R.id.tv_b);
        assertEquals("已合作", text(row(list, 0), R.id.tv_status));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rl_button_bar).getVisibility());

        assertEquals("删除订单", text(row(list, 1), R.id.tv_a));
        // Deleting asks for confirmation in a dialog. The row then stays in the list, marked 已删除,
        // rather than being removed.
        tapRowButton(1, R.id.tv_a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除后订单将无法被其他企业申请", text(dialog.getWindow().getDecorView(), R.id.tv_message_message));
        click(dialog.findViewById(R.id.tv_message_confirm));
        settle();
        assertEquals("已删除", text(row(list, 1), R.id.tv_status));
    }

    @Test
    public void asksForAPageOfThePoolAgainAfterItFailed() {
        // Ten pool orders with ids from 20 fill the first page of 10. Once a failed load-more is
        // retried, the two seed orders follow, making 12.
        addCopies("coop_orders", 0, 10, (o, i) -> o.addProperty("id", 20 + i));
        openOrders();
        assertEquals(10, list.getAdapter().getItemCount());
        loadMoreAgainAfterAFailure(list);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void detailAppliesAndEndsItsRefresh() {
        openOrders();
        click(row(list, 0).findViewById(R.id.cv_item));
        CooperationOrderDetailActivity detail = openStarted(CooperationOrderDetailActivity.class);
        settle();
        // All checks read the decor view. Before applying, the number reads 申请后可见, the company
        // card is hidden and button b is not shown.
        View page = detail.getWindow().getDecorView();
        assertEquals("待合作", text(page, R.id.tv_order_status));
        assertEquals("申请后可见", text(page, R.id.tv_number));
        assertTrue(page.findViewById(R.id.tv_number).isShown());
        assertEquals(View.GONE, page.findViewById(R.id.cv_company).getVisibility());
        assertFalse(page.findViewById(R.id.tv_b).isShown());
        assertEquals("H202401040001", text(page, R.id.tv_order_number));
        assertEquals("新房开荒保洁，需要两名阿姨。", text(page, R.id.tv_order_note));

        // Applying shows the phone number and the company card, and button a becomes 取消申请.
        click(detail.findViewById(R.id.tv_a));
        settle();
        assertEquals("申请中", text(page, R.id.tv_order_status));
        assertEquals("053186001234", text(page, R.id.tv_number));
        assertEquals("取消申请", text(page, R.id.tv_a));
        assertTrue(page.findViewById(R.id.cv_company).isShown());

        SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        // autoRefresh starts a refresh at once; it must be over after settle, so a reload that
        // never ended its refresh fails the last assert.
        refresh.autoRefresh();
        assertTrue(refresh.isRefreshing());
        settle();
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void detailOfAnOwnOrderRefusesTheApplication() {
        CooperationOrderActivity activity = openOrders();
        showTab(activity, 2);
        click(row(list, 0).findViewById(R.id.cv_item));
        CooperationOrderDetailActivity mine = openStarted(CooperationOrderDetailActivity.class);
        settle();
        View page = mine.getWindow().getDecorView();
        assertEquals("济南安心家政有限公司", text(page, R.id.tv_hezuo_company));
        assertEquals("拒绝合作", text(page, R.id.tv_a));
        // Refusing returns the order to 待合作, hides the card of the company that applied, and
        // offers 删除订单 on button a.
        click(mine.findViewById(R.id.tv_a));
        settle();
        assertEquals("待合作", text(page, R.id.tv_order_status));
        assertEquals(View.GONE, mine.findViewById(R.id.cv_company).getVisibility());
        assertTrue(page.findViewById(R.id.tv_company_name).isShown());
        assertEquals("删除订单", text(page, R.id.tv_a));
    }

    @Test
    public void publishesAnOrderOnceEveryFieldIsFilled() {
        CooperationOrderActivity activity = openOrders();
        click(((TitleBar) activity.findViewById(R.id.toolbar)).getRightView());
        CreateCooperationOrderActivity create = openStarted(CreateCooperationOrderActivity.class);
        View confirm = create.findViewById(R.id.tv_confirm);

        // Each confirm tap reports the first missing field, in this order: service name, start
        // time, address, content.
        click(confirm);
        assertEquals("请选择服务名称", lastToast());
        click(create.findViewById(R.id.tv_service_name_select));
        SelectServiceAuntActivity services = openStarted(SelectServiceAuntActivity.class);
        settle();
        click(withText(services.findViewById(R.id.recycler_view), "住家护工"));
        click(confirm);
        assertEquals("请选择开始时间", lastToast());
        click(create.findViewById(R.id.tv_start_time));
        // The start time is taken by pressing 确定 in the latest dialog, accepting whatever value it
        // shows.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(confirm);
        assertEquals("请输入服务地址", lastToast());
        ((EditText) create.findViewById(R.id.et_service_address)).setText("青岛市市南区东海西路5号");
        click(confirm);
        assertEquals("请输入服务内容", lastToast());
        ((EditText) create.findViewById(R.id.et_service_content)).setText("住家护工一名，照顾老人。");
        click(confirm);
        waitUntil(create::isFinishing);
        assertEquals("发布成功", lastToast());
        settle();

        // After the create screen finishes, the list holds 3 rows, with the new order first and
        // its address shown in the row.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("待合作", text(row(list, 0), R.id.tv_status));
        assertEquals("服务地址：青岛市市南区东海西路5号", text(row(list, 0), R.id.tv_service_phone));
    }
}
