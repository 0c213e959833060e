/*
 * Opens screens that nothing in the app starts, using explicit intents that carry an order id, and
 * checks their titles and actions. The review-success button finishes its screen and starts the
 * order's review with the same order id. The price and feedback screens only need to show their
 * titles, and the feedback screen also its contact text.
 */
package com.raldavex.app.ui.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.hjq.bar.TitleBar;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.commentDetail.CommentDetailActivity;
import com.raldavex.app.ui.feature.commentSuccess.CommentSuccessActivity;
import com.raldavex.app.ui.feature.setprice.SetPriceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The screens that nothing in the app starts, opened by an explicit intent as Android would. */
public class UnstartedScreensTest extends ServerTest {

    /**
     * Reads the title text of the toolbar, which is cast to TitleBar, so a screen with any other
     * kind of toolbar fails here.
     */
    private static String title(Activity activity) {
        return ((TitleBar) activity.findViewById(R.id.toolbar)).getTitleView().getText().toString();
    }

    private static Intent intent(Class<?> screen, int orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("intent_order_id", orderId);
    }

    @Test
    public void commentSuccessLeadsToTheOrdersReview() {
        loginSeed();
        CommentSuccessActivity success = open(CommentSuccessActivity.class, intent(CommentSuccessActivity.class, 9));
        assertEquals("评价成功", title(success));
        click(success.findViewById(R.id.bt_send));
        assertTrue(success.isFinishing());
        CommentDetailActivity review = openStarted(CommentDetailActivity.class);
        // Order id 9 passes from the incoming intent to the review screen's intent.
        assertEquals(9, review.getIntent().getIntExtra("intent_order_id", -1));
        settle();
    }

    @Test
    public void setPriceAndFeedBackShowTheirPages() {
        SetPriceActivity setPrice = open(SetPriceActivity.class, intent(SetPriceActivity.class, 1));
        assertEquals("设置费用", title(setPrice));
        FeedBackActivity feedBack = open(FeedBackActivity.class);
        assertEquals("意见反馈", title(feedBack));
        assertTrue(withText(feedBack.getWindow().getDecorView(), "意见反馈请联系客服，我们会尽快处理。") != null);
    }
}
