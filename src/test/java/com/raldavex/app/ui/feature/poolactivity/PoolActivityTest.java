/*
 * Covers the order pool. It pages through the pool, shows contact details masked before
 * membership, pays through the gate to open an order, checks that the toolbar leads to completing
 * company details, and grabs an order with aunts matched to its service. Server rows are copied or
 * paid for before the pool loads, or the pool is refreshed afterwards, so that the list reflects
 * them.
 */
package com.raldavex.app.ui.feature.poolactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.ui.feature.companyDetailEdit.EditCompanyDetailActivity;
import com.raldavex.app.ui.feature.poolactivity.matchaunt.MatchAuntActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PoolActivityTest extends ServerTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void browsesThePoolByPagesAndOpensAnOrderBehindTheGate() {
        // Adds ten copies of order row 10 with ids 30 to 39, so the pool holds 13 orders and the
        // first page shows 10.
        addCopies("orders", 10, 10, (o, i) -> o.addProperty("id", 30 + i));
        loginSeed();
        PoolActivity pool = open(PoolActivity.class);
        settle();
        RecyclerView list = pool.findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        // The second page, reached after a failed load, adds the remaining three orders.
        loadMoreAgainAfterAFailure(list);
        assertEquals(13, list.getAdapter().getItemCount());

        // Scrolls back to the top so that row 0 is laid out again before it is read.
        list.scrollToPosition(0);
        View row = row(list, 0);
        assertEquals("商家未接单", text(row, R.id.tv_status));
        assertEquals("联系电话：接单后可见", text(row, R.id.tv_service_phone));
        click(row);
        PoolOrderDetailActivity detail = openStarted(PoolOrderDetailActivity.class);
        settle();
        View screen = detail.getWindow().getDecorView();
        assertEquals("日常保洁", text(screen, R.id.tv_service_name));
        assertEquals("两室一厅日常保洁，每周一次。", text(screen, R.id.tv_order_note));
        assertEquals("确认接单后可见", text(screen, R.id.tv_contact));
        // Paying through the confirm button's gate raises the paid notice, and a second tap on
        // confirm then opens aunt matching.
        payMembership(() -> payFromTheGate(detail.findViewById(R.id.tv_confirm)));
        assertEquals(paidNotice(), text(shownDialog().getWindow().getDecorView(), R.id.tv_message_message));
        click(shownDialog().findViewById(R.id.tv_message_confirm));
        click(detail.findViewById(R.id.tv_confirm));
        openStarted(MatchAuntActivity.class);

        click(pool.findViewById(R.id.tv_bar_right));
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditCompanyDetailActivity.class.getName(), edit.getComponent().getClassName());
        // The toolbar's right button opens company editing in its PAGE_WAN_SHAN mode.
        assertEquals(EditCompanyDetailActivity.PAGE_WAN_SHAN, edit.getIntExtra("intent_company_edit_page_model", -1));
    }

    @Test
    public void aMemberGrabsAnOrderWithAuntsOfItsService() {
        loginSeed();
        PoolActivity pool = open(PoolActivity.class);
        settle();
        // Pays the membership directly rather than through a gate, then refreshes so the pool
        // reloads as a member.
        payMembership(() -> DialogHelper.postPayServerOrder(pool, 2));
        ((SmartRefreshLayout) pool.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        RecyclerView list = pool.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        click(row(list, 0).findViewById(R.id.tv_confirm));
        MatchAuntActivity match = openStarted(MatchAuntActivity.class);
        settle();
        RecyclerView aunts = match.findViewById(R.id.recycler_view);
        // Only the two aunts bound to this order's service are offered.
        assertEquals(2, aunts.getAdapter().getItemCount());
        assertEquals("吴海燕", text(row(aunts, 0), R.id.tv_title));
        click(row(aunts, 0).findViewById(R.id.cb_select));
        click(match.findViewById(R.id.tv_confirm));
        settle();
        assertTrue(match.isFinishing());
        // The grabbed order leaves the pool, so 3 rows become 2. Its server row gets company 1,
        // status 1 and the chosen aunt 9.
        assertEquals(2, list.getAdapter().getItemCount());
        JsonObject order = serverRow("orders", 10);
        assertEquals(1, order.get("company_id").getAsInt());
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("[9]", order.get("aunts").toString());
    }
}
