/*
 * Tests the message centre, whose pages are fragments inside a navigation host. The tests look at
 * the current page, its list and the unread badge on each row of the overview. They cover unread
 * counts by type, marking a type as read by viewing it, and the pages that order and activity
 * messages open. They also check paging of 10 per load with a retried load-more, and an activity
 * message without content opening nothing. Some tests open a message list directly by passing a
 * page type in the intent.
 */
package com.raldavex.app.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.raldavex.app.R;
import com.raldavex.app.ServerTest;
import com.raldavex.app.ui.feature.WebActivity;
import com.raldavex.app.ui.feature.orderDetail.OrderDetailActivity;
import com.raldavex.app.ui.message.active.ActiveMsgFragment;
import com.raldavex.app.ui.message.order.OrderMsgFragment;
import com.raldavex.app.ui.message.system.SystemMsgFragment;
import com.raldavex.stub.server.StubServer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MessageActivityTest extends ServerTest {

    private static Fragment page(MessageActivity messages) {
        NavHostFragment host = (NavHostFragment) messages.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The primary navigation fragment is the page currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static RecyclerView list(MessageActivity messages) {
        return page(messages).getView().findViewById(R.id.recycler_view);
    }

    private static boolean badge(MessageActivity messages, int row) {
        return row(list(messages), row).findViewById(R.id.iv_msg_new).getVisibility() == View.VISIBLE;
    }

    private static Intent nextStarted() {
        // Pops the next started intent, or returns null when nothing was started since the last
        // call.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void countsUnreadByTypeMarksAListReadAndOpensOrdersAndActivityPages() {
        loginSeed();
        MessageActivity messages = open(MessageActivity.class);
        settle();
        assertTrue(badge(messages, 0) && badge(messages, 1) && badge(messages, 2));

        click(row(list(messages), 0));
        settle();
        Fragment orders = page(messages);
        assertTrue(orders instanceof OrderMsgFragment);
        // The order-message page lists three messages, newest first; the newest opens order 1.
        assertEquals(3, list(messages).getAdapter().getItemCount());
        View newest = row(list(messages), 0);
        assertEquals("您有新的订单啦", ((TextView) newest.findViewById(R.id.tv_msg_title)).getText().toString());
        click(newest);
        Intent detail = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("intent_order_id", -1));

        click(((TitleBar) orders.getView().findViewById(R.id.toolbar)).getLeftView());
        settle();
        assertTrue(page(messages) instanceof MsgFragment);
        // Coming back clears only the order badge, so viewing a type's list marks it read.
        assertTrue(!badge(messages, 0) && badge(messages, 1) && badge(messages, 2));

        click(row(list(messages), 1));
        settle();
        assertTrue(page(messages) instanceof ActiveMsgFragment);
        assertEquals(1, list(messages).getAdapter().getItemCount());
        click(row(list(messages), 0));
        WebActivity web = openStarted(WebActivity.class);
        assertEquals("http://employer.shopapp.example/#/activity/spring",
                shadowOf((WebView) web.findViewById(R.id.wv_web_view)).getLastLoadedUrl());
    }

    @Test
    public void pagesTheSystemMessagesTenAtATime() {
        loginSeed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("intent_page_type", 2);
        MessageActivity messages = open(MessageActivity.class, intent);
        settle();
        assertTrue(page(messages) instanceof SystemMsgFragment);
        RecyclerView list = list(messages);
        assertEquals(10, list.getAdapter().getItemCount());

        // Laying out the first row before load-more gives the list something to scroll from.
        row(list, 0);
        loadMoreAgainAfterAFailure(list);
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(11);
        assertEquals("欢迎入驻，请先完善企业资料，审核通过后即可录入阿姨、接单。",
                ((TextView) row(list, 11).findViewById(R.id.tv_msg_title)).getText().toString());
    }

    private MessageActivity openPage(int type) {
        MessageActivity messages = open(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MessageActivity.class).putExtra("intent_page_type", type));
        settle();
        return messages;
    }

    @Test
    public void aFailedLoadMoreOfOrderOrActivityMessagesIsAskedForAgain() {
        // Ten copies each of the order message at index 0 and the activity message at index 5.
        // With the seeded rows that makes 13 order messages and 11 activity messages, each more
        // than one page.
        addCopies("messages", 0, 10, (m, i) -> m.addProperty("id", 100 + i));
        addCopies("messages", 5, 10, (m, i) -> m.addProperty("id", 200 + i));
        loginSeed();
        for (int type : new int[] {1, 3}) {
            RecyclerView list = list(openPage(type));
            row(list, 0);
            loadMoreAgainAfterAFailure(list);
            // Type 1 ends with 3 + 10 = 13 rows and type 3 with 1 + 10 = 11, so both loaded a
            // second page.
            assertEquals(type == 1 ? 13 : 11, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void anActivityMessageWithoutContentOpensNothing() throws ReflectiveOperationException {
        // Reaches into the stub server's private store to set the activity message's content to
        // null before the page loads.
        Field store = StubServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Field rows = store.get(server).getClass().getDeclaredField("messages");
        rows.setAccessible(true);
        // Index 5 is the activity message, the same row copied in the load-more test.
        Object active = ((List<?>) rows.get(store.get(server))).get(5);
        Field content = active.getClass().getDeclaredField("content");
        content.setAccessible(true);
        content.set(active, null);
        loginSeed();
        click(row(list(openPage(3)), 0));
        // Clicking the row starts no activity at all.
        assertNull(nextStarted());
    }
}
