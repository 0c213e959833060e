/*
 * Tests aunt matching opened from an order's detail screen. It covers search by name, a cap of
 * five selections, paging through results while ticks are kept, and switching a serving order to a
 * single other aunt. openMatchFromDetail logs in, opens the detail, taps the given button and
 * keeps both activities, which list, tapBox and name then use.
 */
package com.raldavex.app.ui.feature.poolactivity.matchaunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.orderDetail.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MatchAuntActivityTest extends ServerTest {

    private OrderDetailActivity detail;
    private MatchAuntActivity match;

    private void openMatchFromDetail(int orderId, int button) {
        loginSeed();
        detail = open(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("intent_order_id", orderId));
        settle();
        click(detail.findViewById(button));
        match = openStarted(MatchAuntActivity.class);
        settle();
    }

    private RecyclerView list() {
        return match.findViewById(R.id.recycler_view);
    }

    /**
     * Scrolls the row into view and requires the box to have a width, so that the click lands on a
     * laid-out checkbox.
     */
    private void tapBox(int position) {
        list().scrollToPosition(position);
        View box = row(list(), position).findViewById(R.id.cb_select);
        assertTrue("no room for the box", box.getWidth() > 0);
        click(box);
    }

    /**
     * Scrolls first, because row can only read a position that is laid out.
     */
    private String name(int position) {
        list().scrollToPosition(position);
        return ((TextView) row(list(), position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void searchesAndMatchesUpToFiveAunts() {
        // Adds three aunts (ids 20 to 22) and binds them to the company, taking the list from 4 to
        // 7 aunts.
        addCopies("aunts", 0, 3, (a, i) -> {
            a.addProperty("id", 20 + i);
            a.addProperty("name", "新阿姨" + i);
        });
        addCopies("binds", 0, 3, (b, i) -> b.addProperty("aunt_id", 20 + i));
        openMatchFromDetail(2, R.id.tv_b);
        assertEquals("匹配阿姨", ((TitleBar) match.findViewById(R.id.toolbar)).getTitleView().getText().toString());
        assertEquals(7, list().getAdapter().getItemCount());

        EditText key = match.findViewById(R.id.et_aunt_name);
        key.setText("王");
        click(match.findViewById(R.id.tv_search));
        settle();
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("王美华", name(0));
        // Clearing the key brings back all 7 aunts without a new tap on search.
        key.setText("");
        settle();
        assertEquals(7, list().getAdapter().getItemCount());

        click(match.findViewById(R.id.tv_confirm));
        assertEquals("请先选择阿姨", lastToast());
        // Six taps try to tick six aunts: the sixth is refused with a toast, so five stay ticked
        // and the counter reads 5/5.
        for (int i = 0; i < 6; i++) {
            tapBox(i);
        }
        assertEquals("最多选5个", lastToast());
        int ticked = 0;
        for (int i = 0; i < 6; i++) {
            ticked += ((CheckBox) scrolledRow(list(), i).findViewById(R.id.cb_select)).isChecked() ? 1 : 0;
        }
        assertEquals(5, ticked);
        assertEquals("5/5", ((TextView) match.findViewById(R.id.tv_count)).getText().toString());
        click(match.findViewById(R.id.tv_confirm));
        settle();
        assertTrue(match.isFinishing());
        // The saved ids follow the order of the first five rows, where the newest aunts come
        // first: 22, 21, 20, 9, 3.
        assertEquals("[22,21,20,9,3]", serverRow("orders", 1).get("aunts").toString());
        // The detail screen is refreshed after matching and now shows the photo slot iv_photo_3.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_photo_3).getVisibility());
    }

    @Test
    public void pagesThroughSearchResultsKeepingTheTickedAunts() {
        // Eleven new aunts share the prefix 新, so the search fills one page of 10 and leaves one
        // for the next page.
        addCopies("aunts", 0, 11, (a, i) -> {
            a.addProperty("id", 40 + i);
            a.addProperty("name", "新阿姨" + i);
        });
        addCopies("binds", 0, 11, (b, i) -> b.addProperty("aunt_id", 40 + i));
        openMatchFromDetail(2, R.id.tv_b);
        ((EditText) match.findViewById(R.id.et_aunt_name)).setText("新");
        click(match.findViewById(R.id.tv_search));
        settle();
        assertEquals(10, list().getAdapter().getItemCount());
        tapBox(0);
        // The first scroll to the bottom runs offline so that loading the next page fails.
        // Scrolling up and down twice then retries until the eleventh aunt arrives, and the single
        // tick survives as 1/5.
        offline(() -> list().scrollBy(0, 100000));
        for (int i = 0; i < 2; i++) {
            list().scrollBy(0, -100000);
            list().scrollBy(0, 100000);
            settle();
        }
        assertEquals(11, list().getAdapter().getItemCount());
        assertEquals("1/5", ((TextView) match.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void switchesTheAuntOfAServingOrderToOneOther() {
        openMatchFromDetail(6, R.id.tv_a);
        assertEquals("切换阿姨", ((TitleBar) match.findViewById(R.id.toolbar)).getTitleView().getText().toString());
        assertEquals("切换", ((TextView) match.findViewById(R.id.tv_confirm)).getText().toString());
        // In switch mode the screen is titled 切换阿姨, the confirm button reads 切换, and the counter
        // is hidden.
        assertEquals(View.INVISIBLE, match.findViewById(R.id.tv_count).getVisibility());
        click(match.findViewById(R.id.tv_confirm));
        assertEquals("请先选择阿姨", lastToast());

        assertEquals("王美华", name(1));
        // Ticking row 2 and then row 1 leaves only row 1 chosen, so a single aunt (id 3, 王美华) is
        // saved.
        tapBox(2);
        tapBox(1);
        click(match.findViewById(R.id.tv_confirm));
        settle();
        assertTrue(match.isFinishing());
        assertEquals("[3]", serverRow("orders", 5).get("aunts").toString());
    }
}
