/*
 * Checks the talent pool list: paging over seeded copies plus the stock records, narrowing by the
 * first and second service tabs, and the per-row actions to view, apply for and call an aunt.
 * openPool must run first, since at, names and choose all read the pool and list fields it sets.
 */
package com.raldavex.app.ui.feature.talentactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.auntDetail.AuntDetailActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TalentActivityTest extends ServerTest {

    private TalentActivity pool;
    private RecyclerView list;

    private void openPool() {
        loginSeed();
        TalentActivity.start(open(Activity.class));
        pool = openStarted(TalentActivity.class);
        settle();
        list = pool.findViewById(R.id.recycler_view);
    }

    private View at(int position) {
        return scrolledRow(list, position);
    }

    private List<String> names() {
        return titles(list);
    }

    /**
     * Opens the given tab's dropdown, taps the row holding the entry text in the newest window,
     * and waits for the filtered reload.
     */
    private void choose(int tab, String entry) {
        click(pool.findViewById(tab));
        click((View) withText(latestWindow(), entry).getParent());
        settle();
    }

    @Test
    public void listsThePoolByServicePageByPage() {
        addCopies("aunts", 5, 10, (aunt, i) -> {
            aunt.addProperty("id", 100 + i);
            aunt.addProperty("name", "人才" + i);
        });
        openPool();
        // The first page holds 10 rows. After the next page loads, the 10 copies plus 4 stock
        // records give 14.
        assertEquals(10, list.getAdapter().getItemCount());
        at(0);
        loadMoreAgainAfterAFailure(list);
        List<String> all = names();
        assertEquals(14, all.size());
        // The first row is the highest-numbered copy, so copies are listed from the last made back
        // to the first.
        assertEquals("人才9", all.get(0));
        assertEquals(Arrays.asList("周红", "孙丽娟", "陈淑英", "刘玉珍"), all.subList(10, 14));
        // A row lists all of an aunt's services joined with "、".
        assertEquals("月嫂、育儿嫂", ((TextView) at(12).findViewById(R.id.tv_server)).getText().toString());

        choose(R.id.ll_one, "家政保洁");
        assertEquals(Arrays.asList("孙丽娟", "刘玉珍"), names());
        choose(R.id.ll_two, "深度保洁");
        assertEquals(Arrays.asList("孙丽娟"), names());
        // Choosing a new first-level service resets the third tab's caption to its default text.
        choose(R.id.ll_one, "养老护理");
        assertEquals("三级服务", ((TextView) pool.findViewById(R.id.tv_third)).getText().toString());
        assertEquals(Arrays.asList("周红"), names());
    }

    @Test
    public void showsAnAuntWithoutASigningStatusSendsARequestAndCalls() {
        openPool();
        // Opening row 3 shows an aunt with no signing status, so the status label is hidden.
        click(at(3));
        AuntDetailActivity detail = openStarted(AuntDetailActivity.class);
        settle();
        assertEquals(View.GONE, detail.findViewById(R.id.tv_qianyue_status).getVisibility());
        assertEquals("刘玉珍", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        click(at(3).findViewById(R.id.tv_confirm));
        // Sending the request removes the row from the pool, so the test waits for the list to
        // drop from 4 rows to 3 before reading the toast.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("发送申请成功", lastToast());
        assertEquals(Arrays.asList("周红", "孙丽娟", "陈淑英"), names());

        click(at(1).findViewById(R.id.iv_call));
        Dialog call = shownDialog();
        assertEquals("拨打:13912340007",
                ((TextView) call.findViewById(R.id.tv_message_message)).getText().toString());
    }
}
