/*
 * Opens an aunt's resume screen for a given id after the seed login, and checks what it shows and
 * what it starts. One test reads the resume fields and lists, then the call dialog, the share
 * sheet and the reviews link. Another reaches the single-photo viewer both directly and through
 * the grid. The last opens the screen offline and taps share and a photo before any resume data
 * has arrived.
 */
package com.raldavex.app.ui.feature.auntDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.TitleBar;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.ui.feature.auntDetail.videoAndPhoto.GridPhotoVideoActivity;
import com.raldavex.app.ui.feature.commentList.CommentActivity;
import com.raldavex.app.ui.feature.photoview.BigPhotoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class AuntDetailActivityTest extends ServerTest {

    /**
     * Logs in, starts the detail screen from a plain host activity, and settles so the resume
     * request has been answered before the caller reads the page.
     */
    private AuntDetailActivity openDetail(int auntId) {
        loginSeed();
        AuntDetailActivity.start(open(Activity.class), auntId);
        AuntDetailActivity detail = openStarted(AuntDetailActivity.class);
        settle();
        return detail;
    }

    /**
     * If the id is missing from root, the cast passes null through and getText() throws a
     * NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheResumeAndCallsSharesAndOpensReviews() {
        AuntDetailActivity detail = openDetail(1);
        View page = detail.getWindow().getDecorView();
        TitleBar bar = detail.findViewById(R.id.toolbar);
        assertEquals("张秀兰的简历", bar.getTitleView().getText().toString());
        assertEquals("学历:高中", text(page, R.id.tv_xueli));
        assertEquals("经验:8年", text(page, R.id.tv_jingyan));
        assertEquals("户籍:山东省青岛市", text(page, R.id.tv_huji));
        assertEquals("审核通过", text(page, R.id.tv_review));
        assertEquals("联系电话：13912340001", text(page, R.id.tv_service_phone));
        assertEquals("3", text(page, R.id.tv_haoping_count));
        assertEquals("0", text(page, R.id.tv_chaping_count));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_qianyue_status).getVisibility());
        assertEquals("已签约", text(page, R.id.tv_qianyue_status));
        RecyclerView items = detail.findViewById(R.id.recycler_view_service);
        assertEquals("月嫂", text(row(items, 0), R.id.tv_jingli));
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler_view_service_quyue)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_view_undergo)).getAdapter().getItemCount());

        click(detail.findViewById(R.id.iv_call));
        Dialog call = shownDialog();
        assertEquals("拨打:13912340001", text(call.getWindow().getDecorView(), R.id.tv_message_message));
        click(call.findViewById(R.id.tv_message_cancel));

        click(bar.getRightView());
        RecyclerView targets = shownDialog().findViewById(R.id.rv_share_list);
        click(row(targets, 0));
        // The share is checked through the UMShare log tag. idle lets the click's work run before
        // the log is read, and the first entry must hold the aunt's share URL and resume title.
        idle();
        String shared = ShadowLog.getLogsForTag("UMShare").get(0).msg;
        assertTrue(shared, shared.contains(ApiUrl.SHARED_AUNT_URL + 1));
        assertTrue(shared, shared.contains("张秀兰的个人简历"));

        click(detail.findViewById(R.id.tv_chakan));
        // Peeking at the next started intent is enough to check the reviews screen and the aunt id
        // 1 passed to it, so that screen is never opened.
        Intent reviews = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(1, reviews.getIntExtra("intent_aunt_id", 0));
    }

    @Test
    public void showsHerPhotosInAGridAndOneAtATime() {
        AuntDetailActivity detail = openDetail(1);
        View page = detail.getWindow().getDecorView();
        assertEquals("共2张", text(page, R.id.tv_image_count));
        click(detail.findViewById(R.id.iv_one_fengcai));
        BigPhotoActivity first = openStarted(BigPhotoActivity.class);
        // The title gives position over total, 1/2 for the first of two photos.
        assertEquals("1/2", ((TitleBar) first.findViewById(R.id.toolbar)).getTitleView().getText().toString());

        click(detail.findViewById(R.id.tv_image_count));
        GridPhotoVideoActivity grid = openStarted(GridPhotoVideoActivity.class);
        assertEquals("张秀兰的生活", ((TitleBar) grid.findViewById(R.id.toolbar)).getTitleView().getText().toString());
        RecyclerView photos = grid.findViewById(R.id.recycler_view);
        assertEquals(2, photos.getAdapter().getItemCount());
        click(row(photos, 1));
        BigPhotoActivity big = openStarted(BigPhotoActivity.class);
        assertEquals("2/2", ((TitleBar) big.findViewById(R.id.toolbar)).getTitleView().getText().toString());
        // Tapping the second grid item opens the viewer on index 1, titled 2/2.
        assertEquals(1, ((ViewPager) big.findViewById(R.id.vp_photo_pager)).getCurrentItem());
        // Recreating the grid afterwards must not throw.
        grid.recreate();
    }

    @Test
    public void theShareButtonAndPhotosDoNothingBeforeTheResumeLoads() {
        loginSeed();
        AuntDetailActivity.start(open(Activity.class), 1);
        // A one-element array lets the lambda set the activity, since a lambda can capture only
        // effectively final locals.
        AuntDetailActivity[] detail = {null};
        // Opening the screen offline leaves the resume unloaded, and the clicks that follow pass
        // only if neither of them throws.
        offline(() -> detail[0] = openStarted(AuntDetailActivity.class));
        click(((TitleBar) detail[0].findViewById(R.id.toolbar)).getRightView());
        click(detail[0].findViewById(R.id.iv_one_fengcai));
    }
}
